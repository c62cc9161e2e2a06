/*
 * Downloads and unzips one pet's asset archive while showing its thumbnail and a progress bar,
 * then moves on to the next screen. init shows the thumbnail, sends every downloadState value to
 * handleDownload, and starts downloadAndUnzip with a URL built from a base path plus pet.dataUrl.
 * handleDownload moves the seek bar on Loading and Success. At exactly 100 it opens the buddy
 * detail screen for type 0 or the DIY guide for type 1, then finishes. A Failure opens a
 * NetworkDialog. DownloadNavigator writes the same two extras that the lazy pet and type fields
 * read.
 */
package com.teltatra.desktoppet.ui.download

import android.content.Intent
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.resource.Result as Resource
import com.blankj.utilcode.util.ActivityUtils
import com.bumptech.glide.Glide
import com.teltatra.common.base.BaseBindingActivity
import com.teltatra.desktoppet.data.entity.Pet
import com.teltatra.desktoppet.ui.diy.DIYGuideActivity
import com.teltatra.desktoppet.ui.list.BuddyDetailActivity
import com.hiplay.pet.R
import ui.dialog.NetworkDialog
import download.NetworkConfirmListener
import download.NetworkRetryListener
import app.binding.ActivityDownloadBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.util.ViewModelUtils
import app.viewmodel.DownloadViewModel

class DownloadActivity : BaseBindingActivity<ViewBinding>() {

    /**
     * Koin view model tied to this activity; its downloadState stream carries progress as
     * Resource<Int>.
     */
    val viewModel: DownloadViewModel by viewModel()

    /**
     * Read once, on first access in init. The !! throws NullPointerException if the launching
     * intent lacks the "params_pet_entity" extra, so start this screen through DownloadNavigator.
     */
    val pet: Pet by lazy {
        intent.getParcelableExtra<Pet>("params_pet_entity")!!
    }

    /**
     * Defaults to 0 when the extra is absent, which sends a finished download to the buddy detail
     * screen.
     */
    val type by lazy {
        intent.getIntExtra("type", 0)
    }

    override fun init() {
        // This cast holds only because createBinding returns an ActivityDownloadBinding.
        val binding = bind as ActivityDownloadBinding
        Glide.with(this)
            .load(pet.thumbUrl)
            .into(binding.imageView)
        // Each state the view model publishes reaches handleDownload while this activity is the
        // lifecycle owner.
        ViewModelUtils.observe(viewModel.downloadState, this, ::handleDownload)
        // dataUrl is appended to the assets base path (setting pet.api.baseUrl). The pet id goes along with it.
        viewModel.downloadAndUnzip(System.getProperty("pet.api.baseUrl", "https://pet-assets.example/") + "apps/pet/v3/" + pet.dataUrl, pet.id)
    }

    private fun handleDownload(resource: Resource<Int>) {
        when (resource) {
            is Resource.Loading -> {
                (bind as ActivityDownloadBinding).seekBar.setProgress(10)
            }
            is Resource.Success -> {
                val binding = bind as ActivityDownloadBinding
                val progress = resource.data
                // A Success with null data shows 10, the same as Loading.
                val data = progress ?: 10
                binding.seekBar.setProgress(data)
                // Only an exact 100 leaves the screen; for example, 99 only moves the bar.
                if (progress == 100) {
                    // A type other than 0 or 1 starts nothing but still reaches finish().
                    when (type) {
                        0 -> {
                            val detailIntent = Intent(this, BuddyDetailActivity::class.java)
                            detailIntent.putExtra(
                                "params_pet_entity",
                                pet
                            )
                            // The detail screen receives the same Pet under the same extra key
                            // this activity read it from.
                            startActivity(detailIntent)
                        }
                        1 -> {
                            ActivityUtils.startActivity(DIYGuideActivity::class.java)
                        }
                    }
                    // Finishing here means Back from the next screen does not land on a completed
                    // download.
                    finish()
                }
            }
            is Resource.Failure -> {
                // A new dialog is built for each Failure value, and both listeners get this
                // activity.
                val dialog = NetworkDialog(this)
                dialog.onConfirm =
                    NetworkConfirmListener(
                        this
                    )
                dialog.onRetry =
                    NetworkRetryListener(
                        this
                    )
                dialog.show()
            }
        }
    }

    /**
     * Inflates with no parent and checks the required children in order. missingId always holds
     * the id being checked, so the exception names the first absent view. For example, if
     * rl_content is found but sb_loading is not, the message names sb_loading.
     */
    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_download, null, false)
        // id of the first view that could not be found
        var missingId = R.id.rl_content
        val imageView = ViewBindings.findChildViewById<ImageView>(view, R.id.rl_content)
        if (imageView != null) {
            missingId = R.id.sb_loading
            val seekBar = ViewBindings.findChildViewById<AppCompatSeekBar>(view, R.id.sb_loading)
            if (seekBar != null) {
                // The layout root must be a ConstraintLayout, or this cast throws
                // ClassCastException.
                return ActivityDownloadBinding(view as ConstraintLayout, imageView, seekBar)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    object DownloadNavigator {

        /**
         * The keys must stay equal to those read by pet and type; type 0 leads to the detail
         * screen and 1 to the DIY guide.
         */
        fun createIntent(activity: BaseBindingActivity<*>, pet: Pet, type: Int): Intent {
            return Intent(activity, DownloadActivity::class.java)
                .putExtra("params_pet_entity", pet)
                .putExtra("type", type)
        }
    }
}
