/*
 * Adapts a two-argument comparison function into a java.util.Comparator.
 */
package app.iap

import java.util.Comparator

class FunctionComparator<T>(val compareFunction: (T, T) -> Int) : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareFunction(o1, o2)
    }
}
