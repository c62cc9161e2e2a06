/*
 * Opens the DIY guide from whichever view was clicked, using that view's context, so no activity
 * reference is held.
 */
package buddy

import android.content.Intent
import android.view.View
import com.teltatra.desktoppet.ui.diy.DIYGuideActivity

/**
 * The image button on the DIY pet's detail screen: a new photo for the pet. The guide is opened
 * as type 2, which goes straight on to the album.
 */
class NewPhotoClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        v.context.startActivity(Intent(v.context, DIYGuideActivity::class.java).putExtra("type", 2))
    }
}
