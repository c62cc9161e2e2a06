/*
 * Guides the user into the DIY flow and turns a picked image into a file path for
 * CropImageActivity. The "type" extra picks the mode in init. Type 1 fills three step texts with
 * highlighted title prefixes, plays a GIF and gives the start button an AlbumClickListener. Type 2
 * goes straight to requestStoragePermission, whose path to AlbumActivity also finishes this
 * screen. onActivityResult resolves a returned image URI to a path through queryFilePath, starts
 * CropImageActivity with it and finishes, while onResume requests the native ad again on every
 * resume.
 */
package com.teltatra.desktoppet.ui.diy

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ContentUris
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.binding.ActivityDiyGuideBinding
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.PermissionUtils
import com.bumptech.glide.Glide
import com.teltatra.common.base.BaseBindingActivity
import com.teltatra.desktoppet.bidding.AdManager
import com.teltatra.desktoppet.bidding.utils.EventLogger
import com.teltatra.desktoppet.ui.album.AlbumActivity
import com.hiplay.pet.R
import diy.RequestStoragePermission
import diy.ShowCameraToast
import ui.dialog.StoragePermissionDialog
import ui.media.AlbumClickListener

class DIYGuideActivity : BaseBindingActivity<ViewBinding>() {
    /**
     * Read from the intent lazily on first use, defaulting to 1 when the extra is missing; any
     * value other than 1 or 2 leaves init doing nothing beyond the page-view event.
     */
    private val type: Int by lazy {
        intent.getIntExtra("type", 1)
    }

    override fun init() {
        EventLogger.sendEvent("DiyGuidePageView")
        when (type) {
            1 -> {
                val guideBinding = binding as ActivityDiyGuideBinding
                guideBinding.step1Text.text = getString(R.string.diy_guide_step1).highlightTitle()
                guideBinding.step2Text.text = getString(R.string.diy_guide_step2).highlightTitle()
                guideBinding.step3Text.text = getString(R.string.diy_guide_step3).highlightTitle()
                Glide.with(this).asGif().load(R.drawable.ic_diy_step3).into(guideBinding.imageView)

                guideBinding.button.setOnClickListener(
                    AlbumClickListener(
                        this,
                        6
                    )
                )
            }

            2 -> {
                requestStoragePermission()
            }
        }
    }

    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_diy_guide, null, false)
        // id of the first required view that is missing, reported in the exception below
        var missingId = R.id.btn_start
        // missingId always holds the id about to be looked up, so the exception names the first
        // absent view; tv_ad_bg and tv_title are only checked for presence, not kept in the
        // binding, and the root cast fails if it is not a ConstraintLayout.
        val startButton = ViewBindings.findChildViewById<Button>(view, R.id.btn_start)
        if (startButton != null) {
            missingId = R.id.fl_native
            val nativeLayout = ViewBindings.findChildViewById<FrameLayout>(view, R.id.fl_native)
            if (nativeLayout != null) {
                missingId = R.id.iv_step3
                val stepImage = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_step3)
                if (stepImage != null) {
                    missingId = R.id.tv_ad_bg
                    if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_ad_bg) != null) {
                        missingId = R.id.tv_step1
                        val step1Text = ViewBindings.findChildViewById<TextView>(view, R.id.tv_step1)
                        if (step1Text != null) {
                            missingId = R.id.tv_step2
                            val step2Text = ViewBindings.findChildViewById<TextView>(view, R.id.tv_step2)
                            if (step2Text != null) {
                                missingId = R.id.tv_step3
                                val step3Text = ViewBindings.findChildViewById<TextView>(view, R.id.tv_step3)
                                if (step3Text != null) {
                                    missingId = R.id.tv_title
                                    if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_title) != null) {
                                        return ActivityDiyGuideBinding(
                                            view as ConstraintLayout,
                                            startButton,
                                            nativeLayout,
                                            stepImage,
                                            step1Text,
                                            step2Text,
                                            step3Text
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    @SuppressLint("Range")
    fun queryFilePath(uri: Uri, selection: String? = null): String {
        var path = ""
        try {
            contentResolver.query(uri, null, selection, null, null)?.apply {
                try {
                    if (moveToFirst()) {
                        path = getString(getColumnIndex(MediaStore.Images.Media.DATA))
                    }
                } finally {
                    // Closes the cursor even when reading the column throws, before the outer
                    // catch handles the exception.
                    close()
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return path
    }

    /**
     * 申请存储权限
     */
    fun requestStoragePermission() {
        // Finishing after starting AlbumActivity removes this guide from the back stack.
        fun jumpToAlbumPage() {
            ActivityUtils.startActivity(AlbumActivity::class.java)
            finish()
        }

        // With storage granted the album opens at once; otherwise the dialog's confirm handler
        // receives jumpToAlbumPage as a function reference. this@DIYGuideActivity is needed
        // because inside apply, this refers to the dialog.
        if (PermissionUtils.isGranted("STORAGE")) {
            jumpToAlbumPage()
        } else {
            StoragePermissionDialog(this).apply {
                onConfirm = RequestStoragePermission(this@DIYGuideActivity, ::jumpToAlbumPage)
                onCancel = ShowCameraToast(this@DIYGuideActivity)
            }.show()
        }
    }

    fun String.highlightTitle(): SpannableString {
        // end is the index of the first ASCII colon, else of the first full-width colon, else 0,
        // and every span covers 0 until end + 1 so the colon itself is styled. For "Step 1: pick"
        // the colon is at 6, so "Step 1:" becomes colored, 20dp and bold. A string with no colon
        // styles only its first character, and an empty string gives a range setSpan rejects.
        val end = indexOf(":").takeIf { it >= 0 } ?: indexOf("：").takeIf { it >= 0 } ?: 0
        return SpannableString(this).apply {
            // SPAN_EXCLUSIVE_INCLUSIVE means text inserted at a span's end joins the span, while
            // text inserted at its start does not.
            setSpan(
                ForegroundColorSpan(Color.parseColor("#FF8A632F")),
                0,
                end + 1,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )
            setSpan(
                AbsoluteSizeSpan(20, true),
                0,
                end + 1,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )
            setSpan(StyleSpan(Typeface.BOLD), 0, end + 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK reply to REQUEST_CODE can yield a path; any other reply leaves path
        // empty, and the method returns below without acting.
        val path = if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                val uri = data.data
                if (uri != null) {
                    // resolve the picked image to a file path
                    if (DocumentsContract.isDocumentUri(this, uri)) {
                        // A media-provider document id has the form "type:number", for example
                        // "image:42", so the part after the colon is the row id and the selection
                        // becomes _id=42 on external images.
                        val docId = DocumentsContract.getDocumentId(uri)
                        if ("com.android.providers.media.documents" == uri.authority) {
                            val id = docId.split(":")[1]
                            val selection = MediaStore.Images.Media._ID + "=" + id
                            queryFilePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection)
                        } else if ("com.android.providers.downloads.documents" == uri.authority) {
                            // A downloads document id that is not numeric, as newer systems give,
                            // yields no path.
                            val contentUri = ContentUris.withAppendedId(
                                Uri.parse("content://downloads/public_downloads"), docId.toLongOrNull() ?: return
                            )
                            queryFilePath(contentUri)
                        } else {
                            ""
                        }
                    } else if ("content".equals(uri.scheme, ignoreCase = true)) {
                        // Other content URIs are queried directly, with no selection.
                        queryFilePath(uri)
                    } else if ("file".equals(uri.scheme, ignoreCase = true)) {
                        // File URIs already carry the path; uri.path is nullable, which the
                        // emptiness check below covers.
                        uri.path
                    } else {
                        ""
                    }
                } else {
                    ""
                }
            } else {
                // A RESULT_OK reply without data closes the screen in type 2, since that mode sets
                // up no guide views to stay on.
                if (type == 2) {
                    finish()
                }
                ""
            }

        } else {
            ""
        }
        // An empty or null path leaves the user on this screen.
        if (path.isNullOrEmpty()) {
            return
        }
        // CropImageActivity reads this path from its image_path extra in init; finishing
        // afterwards keeps back navigation from returning here.
        startActivity(Intent(this, CropImageActivity::class.java).apply {
            putExtra("image_path", path)
        })
        finish()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the native ad for "natDiyGuide" is requested again each time
        // the screen returns to the front.
        AdManager.loadNative(
            "natDiyGuide", this, (binding as ActivityDiyGuideBinding).frameLayout,
            R.layout.max_native_m_2, R.string.max_nat
        )
    }

    companion object {
        /**
         * Request code that onActivityResult matches before resolving a path.
         */
        private const val REQUEST_CODE = 0
    }
}
