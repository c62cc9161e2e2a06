package diy

import android.graphics.Bitmap
import app.binding.CropImageBinding
import com.bumptech.glide.Glide
import com.teltatra.desktoppet.data.entity.Pet
import com.teltatra.desktoppet.ui.diy.CropImageActivity
import java.util.concurrent.ExecutionException

/**
 * Crop screen without a photo: loads the pet's list icon from the CDN (run on a worker thread,
 * the load blocks) and shows it in the crop view. The address base is the setting
 * pet.api.baseUrl, as for the other pet assets.
 */
class PetIconLoader(private val activity: CropImageActivity, private val pet: Pet) : Runnable {
    override fun run() {
        try {
            val bitmap: Bitmap = Glide.with(activity).asBitmap()
                .load(System.getProperty("pet.api.baseUrl", "https://cdn.example/") + "apps/pet/v3/" + pet.listIcon)
                .submit()
                .get()
            activity.runOnUiThread {
                val cropView = (activity.binding as CropImageBinding).cropView
                cropView.bitmap = bitmap
                cropView.invalidate()
            }
        } catch (e: ExecutionException) {
            e.printStackTrace()
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }
    }
}
