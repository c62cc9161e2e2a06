package androidx.fragment.app

import com.teltatra.desktoppet.bidding.ShowCallback
import com.teltatra.desktoppet.ui.main.MainActivity

/**
 * Shared callback whose behaviour is chosen by [tag]; [first] is the captured value.
 */
class c_2(val first: Any?, val tag: Int) : ShowCallback {
    override fun onResult(result: Boolean) {
        when (tag) {
            // The park button's ad has closed: the class list opens.
            13 -> (first as MainActivity).openClazzList()
        }
    }
}
