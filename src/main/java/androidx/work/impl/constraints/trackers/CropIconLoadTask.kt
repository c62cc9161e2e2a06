/*
 * Fetches a pet's list icon as a Bitmap with Glide, blocking the calling thread, and posts it to
 * the crop screen through FlushOrCropBitmapTask with tag 9. Every kind takes the same path,
 * because the when has only an else branch.
 */
package androidx.work.impl.constraints.trackers

import android.graphics.Bitmap

import com.bumptech.glide.Glide
import com.teltatra.desktoppet.data.entity.Pet
import com.teltatra.desktoppet.ui.diy.CropImageActivity

import java.util.concurrent.ExecutionException

/**
 * Loads the crop screen's pet icon on a worker thread: the one kind the app passes (8), with a
 * CropImageActivity and a Pet.
 */
class CropIconLoadTask(@JvmField val first: Any?, @JvmField val second: Any?, @JvmField val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            else -> {
                // first must be a CropImageActivity and second a Pet, or the casts throw
                // ClassCastException.
                val activity = first as CropImageActivity
                val pet = second as Pet
                try {
                    // get() blocks until Glide finishes loading, so the bitmap is handed to the UI
                    // thread through runOnUiThread.
                    val bitmap: Bitmap = Glide.with(activity).asBitmap()
                        .load(System.getProperty("pet.api.baseUrl", "https://cdn.example/") + "apps/pet/v3/" + pet.listIcon)
                        .submit()
                        .get()
                    activity.runOnUiThread(androidx.browser.trusted.FlushOrCropBitmapTask(activity, bitmap, 9))
                } catch (e: ExecutionException) {
                    // A failed load is only logged; no bitmap is posted, so the crop view keeps
                    // what it showed.
                    e.printStackTrace()
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                    // Restores the interrupt flag that InterruptedException cleared, so code that
                    // owns this thread can still see it.
                    Thread.currentThread().interrupt()
                }
            }
        }
    }
}
