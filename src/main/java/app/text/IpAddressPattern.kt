/*
 * Wraps a regex matching hex-and-colon runs or digit-and-dot runs.
 */
package app.text

import java.io.Serializable
import java.util.regex.Pattern

class IpAddressPattern : Serializable {
    val pattern = Pattern.compile("([0-9a-fA-F]*:[0-9a-fA-F:.]*)|([\\d.]+)")

    override fun toString() = pattern.toString()
}
