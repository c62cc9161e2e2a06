package app.buddy.ui

import com.teltatra.desktoppet.bidding.ShowCallback

// kind 0 is used by the buddy detail screen, the others by the beginner task screen
class ActionCallback(
    val callback: () -> Unit,
    val kind: Int
) : ShowCallback {

    /**
     * Both branches run the callback, whatever the value of success.
     */
    override fun onResult(success: Boolean) {
        when (kind) {
            0 -> callback()
            else -> callback()
        }
    }
}
