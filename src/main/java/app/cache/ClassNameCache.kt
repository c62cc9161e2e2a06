/*
 * Caches each KClassRef's Java class name in a concurrent map, resolving it through
 * ViewModelUtils.javaClassOf on first lookup.
 */
package app.cache

import java.util.concurrent.ConcurrentHashMap
import reflection.KClassRef
import v2.ViewModelUtils

object ClassNameCache {
    @JvmField
    val cache = ConcurrentHashMap<KClassRef<*>, String>()

    @JvmStatic
    fun getClassName(c: KClassRef<*>): String {
        var name = cache[c]
        if (name == null) {
            name = ViewModelUtils.javaClassOf(c).name
            cache[c] = name
        }
        return name
    }
}
