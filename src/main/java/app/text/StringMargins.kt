/*
 * Provides a margin-trimming String extension, exposed as a static for Java callers, on a class
 * extending ViewModelUtils.
 */
package app.text

import util.ViewModelUtils

open class StringMargins : ViewModelUtils() {
    companion object {
        /**
         * Removes leading whitespace followed by "|" from every line and drops
         * a blank first or last line.
         */
        @JvmStatic
        fun String.trimMargin(): String {
            require("|".isNotBlank()) { "marginPrefix must be non-blank string." }
            // lines() splits on \n, \r\n or \r, but the result is always rejoined with \n.
            val lines = lines()
            // Only a blank first or last line is dropped; a line whose first non-whitespace char
            // isn't "|" passes through untouched, so "  |abc" becomes "abc" while "  abc" stays "
            // abc".
            return lines.mapIndexedNotNull { index, line ->
                val trimmedLine = if ((index == 0 || index == lines.lastIndex) && line.isBlank()) {
                    null
                } else {
                    val firstIndex = line.indexOfFirst { !it.isWhitespace() }
                    val withoutMargin = if (firstIndex != -1 && line.startsWith("|", firstIndex)) {
                        line.substring("|".length + firstIndex)
                    } else {
                        null
                    }
                    withoutMargin?.let { LineIdentityMapper.instance.invoke(it) } ?: line
                }
                trimmedLine
            }.joinToString("\n")
        }
    }
}
