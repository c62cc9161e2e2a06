/*
 * Finds the first of any given delimiter chars from a start index, returning its position with
 * length one, or null if none.
 */
package app.text

class CharArrayFinder(
    val delimiters: CharArray,
    val ignoreCase: Boolean
) : Function2<CharSequence, Int, Pair<Int, Int>?> {
    override fun invoke(sequence: CharSequence, startIndex: Int): Pair<Int, Int>? {
        val index = sequence.indexOfAny(delimiters, startIndex, ignoreCase)
        return if (index < 0) null else Pair(index, 1)
    }

}
