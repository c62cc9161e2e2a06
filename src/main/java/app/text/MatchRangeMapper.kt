/*
 * Cuts the substring covered by an inclusive index range of the fixed input.
 */
package app.text

class MatchRangeMapper(val input: CharSequence) : Function1<IntRange, String> {
    override fun invoke(range: IntRange) = input.substring(range)
}
