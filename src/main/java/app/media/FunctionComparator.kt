/*
 * Wraps a two-argument function as a Comparator and converts its Number result to Int; a
 * non-Number result throws ClassCastException.
 */
package app.media

import java.util.Comparator

class FunctionComparator(private val function: (Any, Any) -> Any) : Comparator<Any> {
    override fun compare(obj0: Any, obj1: Any): Int {
        // 这个方法就是Comparator的功能实现
        return (function(obj0, obj1) as Number).toInt()
    }
}
