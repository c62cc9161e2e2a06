package buddy

import android.view.View
import com.blankj.utilcode.util.ActivityUtils
import com.teltatra.desktoppet.ui.diy.DIYGuideActivity

/**
 * The image button of the DIY pet (8888): makes a new DIY pet from a picture.
 */
class DetailBackClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        ActivityUtils.startActivity(DIYGuideActivity::class.java)
    }
}
