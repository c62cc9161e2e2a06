/*
 * Plain process-wide values: text returns its argument, and key holds whatever was last assigned
 * to it.
 */
package helpers

/** Key and lookup for the strings the code keeps encoded: hands its argument back (no decoding here). */
object HiddenText {
    @JvmField
    var key: ByteArray = ByteArray(0)

    @JvmStatic
    fun text(text: String): String = text
}
