/*
 * Null becomes an empty list, a List passes through unchanged, and anything else becomes a
 * one-item list.
 */
package util

/**
 * The action list of a server pet, as a list (none: empty).
 */
object ActionConverter {
    fun convert(action: Any?): List<Any?> = when (action) {
        null -> emptyList()
        is List<*> -> action
        else -> listOf(action)
    }
}
