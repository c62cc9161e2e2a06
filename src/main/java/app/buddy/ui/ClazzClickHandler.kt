package app.buddy.ui

import app.binding.ActivityListBinding
import com.teltatra.desktoppet.data.entity.Clazz
import com.teltatra.desktoppet.ui.list.ClazzListActivity

class ClazzClickHandler(
    private val activity: ClazzListActivity
) : (Clazz) -> Unit {
    /**
     * The class opens only when showWithLoading calls back its completion lambda.
     */
    override fun invoke(clazz: Clazz) {
        activity.cascadeAds.showWithLoading("intClsList", (activity.binding as ActivityListBinding).progressBar) {
            activity.openClazz(clazz)
        }
    }
}
