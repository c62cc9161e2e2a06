/*
 * Returns a new copy, so a caller can change the result without touching the input.
 */
package core

/**
 * Decoder of the event SDK secret that the code keeps encoded: it hands its input back unchanged,
 * so the secret stays encoded here.
 */
object Base64Util {
    @JvmStatic
    fun decode(input: ByteArray): ByteArray = input.copyOf()
}
