package di.parameters

import m8.c_2
import util.collections.m_2

open class DefinitionParameters(val values: MutableList<Any?> = ArrayList()) {

    // First non-null value that clazz accepts, or null if there is none.
    open fun <T> firstOfType(clazz: c_2<*>): T? =
        values.firstOrNull {
            // Null entries are never returned, even when clazz accepts them.
            clazz.a(it) && it != null
        } as? T

    final override fun toString(): String = "DefinitionParameters${m_2.W(values)}"
}
