/*
 * Redraws only the old and new rows. Tapping the row that is already chosen redraws it twice and
 * changes nothing.
 */
package option

/** A tap on a vote option chooses it. */
object OptionClickListener : (VoteOptionAdapter, Int) -> Unit {
    override fun invoke(adapter: VoteOptionAdapter, position: Int) {
        val previous = adapter.selectedPosition
        adapter.selectedPosition = position
        adapter.notifyItemChanged(previous)
        adapter.notifyItemChanged(position)
    }
}
