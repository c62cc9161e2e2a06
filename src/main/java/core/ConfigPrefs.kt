/*
 * A single nullable instance slot; it stays null until it is assigned.
 */
package core

/** The process-wide config preferences holder that App creates once. */
class ConfigPrefs {
    companion object {
        @JvmStatic
        var instance: ConfigPrefs? = null
    }
}
