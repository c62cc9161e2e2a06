/*
 * Glide's two-argument callback drops the transition and calls the one-argument form, so
 * subclasses never see the transition. onLoadCleared is still theirs to implement.
 */
package target

import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Glide target that hands the loaded resource to [onResourceReady]; the view-less targets of the
 * app build on it.
 */
abstract class ImageTarget<T : Any> : CustomTarget<T>() {
    abstract fun onResourceReady(resource: T)

    override fun onResourceReady(resource: T, transition: Transition<in T>?) {
        onResourceReady(resource)
    }
}
