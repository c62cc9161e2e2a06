/*
 * Shows a photo picker screen with a 4-column grid of media from one folder, a popup list for
 * switching folders, and a camera path that sends the captured image's file path to a crop screen.
 * init wires the grid adapter and click listeners, observes the view model's folder data, then
 * asks it to load. handleData stores the folders and the default folder's media, then feeds both
 * adapters. showMediaList adds a placeholder entry at the front of every list it submits, so grid
 * position 0 is never a real image. The click listener objects each receive this activity as an
 * argument.
 */
package com.teltatra.desktoppet.ui.album

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.provider.MediaStore
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.binding.ActivityAlbumBinding
import ui.click.ClickDispatcher
import com.teltatra.common.base.BaseBindingActivity
import app.resource.Result as Resource
import com.teltatra.desktoppet.bidding.AdManager
import com.teltatra.desktoppet.bidding.utils.EventLogger
import com.teltatra.desktoppet.data.vo.MediaFolder
import com.teltatra.desktoppet.data.vo.MediaInfo
import com.teltatra.desktoppet.ui.diy.CropImageActivity
import com.hiplay.pet.R
import ui.media.AlbumClickListener
import ui.media.FolderAdapter
import ui.media.FolderClickListener
import ui.media.ImageAdapter
import ui.media.PhotoClickListener
import ui.media.TakePhotoClickListener
import ui.media.PopupDismissListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.util.ViewModelUtils.observe
import app.viewmodel.MediaViewModel

/**
 * Binding is typed as plain ViewBinding, so every access casts binding() to ActivityAlbumBinding,
 * and createBinding must return that class or those casts throw.
 */
class AlbumActivity : BaseBindingActivity<ViewBinding>() {

    companion object {
        /** 默认文件夹下标 */
        private const val DEFAULT_INDEX = 0
    }

    val viewModel: MediaViewModel by viewModel()

    /**
     * Stays null until the first non-empty Success result arrives; after that, index 0 is the
     * folder shown by default.
     */
    var folders: List<MediaFolder>? = null

    /**
     * In this file it is only assigned in handleData, to the default folder's media.
     */
    var mediaList: List<MediaInfo>? = null


    /** 文件夹适配器，用于展示文件夹列表 */
    val folderAdapter: FolderAdapter by lazy {
        FolderAdapter()
    }

    /** 图片适配器，用于展示某个文件夹下的图片列表 */
    val photoAdapter: ImageAdapter by lazy {
        ImageAdapter()
    }

    /**
     * onActivityResult acts only when this is non-null; no code in this file assigns it.
     */
    var cameraUri: Uri? = null

    /** 文件夹选择浮层，用于展示文件夹列表 */
    val folderPopup by lazy {
        // Built on first access, and that is also when folderAdapter.onFolderClick gets set, so
        // folder clicks have no handler until the popup is first touched. Throws
        // NullPointerException naming the resource if popup_folder lacks rv_folder.
        layoutInflater.inflate(
            R.layout.popup_folder,
            null,
            false
        ).let { layout ->
            val rvFolder = ViewBindings.findChildViewById<RecyclerView>(layout, R.id.rv_folder)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(layout.resources.getResourceName(R.id.rv_folder))
                )
            val root = layout as ConstraintLayout
            rvFolder.apply {
                layoutManager = LinearLayoutManager(this@AlbumActivity, RecyclerView.VERTICAL, false)
                adapter = folderAdapter
            }
            folderAdapter.onFolderClick = FolderClickListener(this@AlbumActivity)

            PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                isOutsideTouchable = true
                // A non-null background lets isOutsideTouchable dismiss the popup when the user
                // taps outside it.
                setBackgroundDrawable(BitmapDrawable())
                isTouchable = true
                isFocusable = true
                setOnDismissListener(PopupDismissListener(this@AlbumActivity))
            }
        }
    }

    override fun init() {
        EventLogger.sendEvent("DiyPhotoListPageView")
        // The observer is registered before loadFolders is called on the lines below, so the
        // load's result is delivered to handleData.
        observe(viewModel.folders, this, ::handleData)
        (binding() as ActivityAlbumBinding).rvPhoto.run {
            // With the placeholder at position 0, the first row holds the placeholder plus three
            // images.
            layoutManager = GridLayoutManager(this@AlbumActivity, 4)
            adapter = photoAdapter
        }
        photoAdapter.onImageClick = PhotoClickListener(this)
        photoAdapter.onTakePhotoClick = TakePhotoClickListener(this)

        viewModel.loadFolders()
        (binding() as ActivityAlbumBinding).ivBack.setOnClickListener(AlbumClickListener(this, 0))
        (binding() as ActivityAlbumBinding).btnFolder.setOnClickListener(ClickDispatcher(this, 2))
    }

    /**
     * Looks up each required child and throws NullPointerException with the resource name if any
     * is missing.
     */
    override fun createBinding(): ViewBinding {
        val root = layoutInflater.inflate(R.layout.activity_album, null, false)

        // 必需的子 View 缺失时，抛出带资源名的异常
        fun missing(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(id)))

        val btnFolder = ViewBindings.findChildViewById<TextView>(root, R.id.btn_folder)
            ?: missing(R.id.btn_folder)
        val flNative = ViewBindings.findChildViewById<FrameLayout>(root, R.id.fl_native)
            ?: missing(R.id.fl_native)
        val ivBack = ViewBindings.findChildViewById<ImageView>(root, R.id.iv_back)
            ?: missing(R.id.iv_back)
        val ivRotate = ViewBindings.findChildViewById<ImageView>(root, R.id.iv_rotate)
            ?: missing(R.id.iv_rotate)
        val rvPhoto = ViewBindings.findChildViewById<RecyclerView>(root, R.id.rv_photo)
            ?: missing(R.id.rv_photo)
        // This view is only checked for presence and is not passed to ActivityAlbumBinding. The layout
        // must still contain it or binding creation throws.
        ViewBindings.findChildViewById<TextView>(root, R.id.tv_ad_bg)
            ?: missing(R.id.tv_ad_bg)
        val tvTitle = ViewBindings.findChildViewById<TextView>(root, R.id.tv_title)
            ?: missing(R.id.tv_title)
        return ActivityAlbumBinding(root as ConstraintLayout, btnFolder, flNative, ivBack, ivRotate, rvPhoto, tvTitle)
    }

    fun showMediaList(data: List<MediaInfo>?) {
        data ?: return
        // Copies into a new list so the insert below never changes the folder's own mediaList; a
        // folder of 5 items becomes 6, with the placeholder at index 0.
        val mutableData = mutableListOf<MediaInfo>().apply {
            addAll(data)
            // The placeholder uses "take photo" for its string fields and 0L for both numeric
            // fields.
            add(0, MediaInfo("take photo", "take photo", 0L, 0L, "take photo"))
        }
        photoAdapter.submitList(mutableData)
    }

    private fun handleData(res: Resource<*>) {
        when (res) {
            is Resource.Loading -> Unit
            is Resource.Success<*> -> {
                // The cast is unchecked, so whether the elements are MediaFolder is not verified
                // at this point.
                val data: List<MediaFolder>? = res.data as List<MediaFolder>?
                if (!data.isNullOrEmpty()) {
                    folders = data
                    // Index 0 exists here because the list was checked as non-empty.
                    mediaList = folders?.get(DEFAULT_INDEX)?.mediaList
                    showMediaList(mediaList)
                    folderAdapter.submitList(folders)
                }
            }

            is Resource.Failure -> Unit
        }
    }


    @SuppressLint("Range")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request code 1, RESULT_OK and a non-null cameraUri are all required; otherwise only the
        // super call runs.
        if (requestCode == 1 && resultCode == android.app.Activity.RESULT_OK && cameraUri != null) {
            // 根据 URI 查询实际文件路径
            val cursor = contentResolver.query(cameraUri!!, null, null, null, null)
            var path = ""
            // If the query returns no row, path stays empty and the crop screen still starts with
            // it.
            if (cursor != null && cursor.moveToFirst()) {
                // Throws IllegalArgumentException if the result has no DATA column.
                val columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                path = cursor.getString(columnIndex)
            }
            cursor?.close()

            // 启动裁剪Activity
            val intent = Intent(this, CropImageActivity::class.java).apply {
                putExtra("image_path", path)
            }
            startActivity(intent)
            // Closes the picker, so backing out of the crop screen does not return here.
            finish()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the native ad load into fl_native repeats each time the screen
        // returns to the foreground.
        AdManager.loadNative("natAlbum", this, (binding() as ActivityAlbumBinding).flNative, R.layout.max_native_m_2, R.string.max_nat)
    }
}
