package p8

/** Key and lookup for the strings the code keeps encoded: hands its argument back (no decoding here). */
object d0_2 {
    @JvmField
    var e: ByteArray = ByteArray(0)

    @JvmStatic
    fun v(text: String): String = text
}
