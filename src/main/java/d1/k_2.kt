/*
 * Holds two untyped fields whose types depend on the constructor used. get and zza cast those
 * fields to different types, so calling a method that does not match the fields throws
 * ClassCastException.
 */
package d1

import android.content.Context
import e1.b_2
import j1.o_2
import v2.b1_2
import v2.c1_2
import v2.z0_2
import v7.a_2
import java.util.concurrent.atomic.AtomicInteger

class k_2(@JvmField val c: Any, @JvmField val d: Any) : b_2, b1_2 {
    constructor() : this(AtomicInteger(), AtomicInteger())

    constructor(_koin: o_2) : this(_koin, HashMap<Any, Any>())

    override fun get(): Any {
        val context = (c as a_2).get() as Context
        val creationContext = (d as a_2).get()
        return j_2(context, creationContext as i_2)
    }

    // Keeps, per name in the list, the entry with the highest version.
    override fun zza(): Any {
        val table = c as c1_2
        val names = d as List<*>
        val result = HashMap<String, z0_2>()
        (table.e.values as Collection<z0_2>).forEach { entry ->
            val name = entry.c.a
            if (names.contains(name)) {
                // Starting at -1 lets any entry with version zero or above win. Because the check
                // is a strict <, ties keep the earlier entry: versions 2, 5 and 5 keep the first
                // 5.
                val bestVersion = result[name]?.a ?: -1
                if (bestVersion < entry.a) {
                    result[name] = entry
                }
            }
        }
        return result
    }
}
