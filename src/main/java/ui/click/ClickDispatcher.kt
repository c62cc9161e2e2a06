/*
 * Routes clicks from several screens through one listener: the constructor's id picks a branch,
 * and that branch casts target to the type it expects, so a mismatched id and target fails with a
 * ClassCastException only when clicked. The crop branch renders the circular crop region into a
 * bitmap and passes it to the next screen through CropCache.pendingBitmap rather than through the
 * intent. The other branches open the album folder list, close a fragment or screen, open the
 * privacy page, or toggle playback and send an action to the pet service.
 */
package ui.click

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.ActivityUtils
import app.binding.ActivityAlbumBinding
import app.binding.ActivityCropImageBinding
import app.pet.ui.OperateBar
import app.util.PetServiceController
import com.teltatra.desktoppet.bidding.utils.EventLogger
import com.teltatra.desktoppet.ui.album.AlbumActivity
import com.teltatra.desktoppet.ui.diy.CropImageActivity
import com.teltatra.desktoppet.ui.diy.ProcessCropActivity
import com.teltatra.desktoppet.ui.float_.PermissionOutFragment
import com.teltatra.desktoppet.ui.setting.SettingActivity
import com.teltatra.desktoppet.ui.vote.VoteActivity
import diy.CropCache

// Shared click listener; [id] selects the action performed on [target]
class ClickDispatcher(private val target: Any, val id: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // Any id other than 2, 8, 9, 11 and 13 reaches the else branch, which requires an
        // OperateBar target.
        when (id) {
            2 -> {
                val activity = target as AlbumActivity
                val layoutAlbum = activity.binding as ActivityAlbumBinding
                // The arrow turns 180 degrees over 50 ms while the folder list drops down.
                layoutAlbum.arrow.animate().rotation(180f).setDuration(50).start()
                // The folder popup opens directly below the binding's anchor view.
                activity.folderPopup.showAsDropDown((activity.binding as ActivityAlbumBinding).anchor)
            }

            8 -> {
                val cropImageActivity = target as CropImageActivity
                val bundle = Bundle().apply {
                    putString("button", "confirm")
                }
                // The event is logged before the capture, so it is recorded even if building the
                // bitmap throws.
                EventLogger.logEvent("DiyCopePageClick")
                with(cropImageActivity) {
                    val cropView = (binding as ActivityCropImageBinding).cropView

                    // 设置 CropToView 为捕捉模式
                    cropView.isCapturing = true

                    // 获取并缓存 CropView 的视图内容
                    cropView.destroyDrawingCache()
                    // Destroying and then rebuilding the cache makes drawingCache reflect the view
                    // as drawn with isCapturing set.
                    cropView.isDrawingCacheEnabled = true
                    cropView.buildDrawingCache()
                    // drawingCache can be null, which is why the draw below is wrapped in a null
                    // check.
                    val cropViewBitmap = cropView.drawingCache

                    // 创建 一个新的 Bitmap 用于存放裁剪后的圆形区域内容
                    val croppedBitmap = Bitmap.createBitmap(
                        cropView.width, cropView.height,
                        Bitmap.Config.ARGB_4444
                    )
                    // 将 croppedBitmap 转化为可以进行画布上处理 的方式
                    val canvas = Canvas(croppedBitmap)

                    // 初始化 Paint 对象，设置抗锯齿效果
                    val paint = Paint()
                    // Anti-aliasing softens the circle's edge, and SRC_IN then carries that soft
                    // edge into the image.
                    paint.isAntiAlias = true

                    // 在 canvas 上绘制一个圆，作为 SRC_IN 叠加的遮罩
                    canvas.drawCircle(
                        cropView.cropRect.width() / 2f + cropView.cropRect.left,
                        cropView.cropRect.height() / 2f + cropView.cropRect.top,
                        cropView.cropRect.height() / 2f,
                        paint
                    )

                    // 将 cropViewBitmap 绘制到 画布上的圆形区域上
                    paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
                    // SRC_IN keeps the captured pixels only where the circle was drawn and leaves
                    // the rest transparent; for example, a cropRect with left 100, top 200 and
                    // width and height 400 gives a circle centred at (300, 400) with radius 200.
                    cropViewBitmap?.let {
                        // The capture is drawn at the origin because croppedBitmap was created
                        // with the same width and height as cropView.
                        canvas.drawBitmap(it, 0f, 0f, paint)
                    }

                    // 设置 CropToView 不再处于捕捉模式
                    cropView.isCapturing = false

                    // 按圆的外接矩形裁剪出最终图片
                    val finalBitmap = Bitmap.createBitmap(
                        croppedBitmap,
                        cropView.cropRect.left.toInt(),
                        cropView.cropRect.top.toInt(),
                        cropView.cropRect.width().toInt(),
                        cropView.cropRect.height().toInt()
                    )

                    // 保存生成的图片并打开 ProcessCropActivity
                    CropCache.pendingBitmap = finalBitmap
                    // ProcessCropActivity is started without extras; the image reaches it only
                    // through CropCache.pendingBitmap, which is set just above.
                    ActivityUtils.startActivity(ProcessCropActivity::class.java)
                    // finish removes the crop screen from the back stack after the next screen is
                    // launched.
                    finish()
                }
            }

            9 -> {
                val fragment = target as PermissionOutFragment
                // The listener is nullable, so the click does nothing when no listener is set.
                fragment.listener?.onClose()
            }

            11 -> {
                val logEventId = "privacy"
                val activity = target as SettingActivity
                // The click is logged under the id "privacy" before the page opens.
                activity.logClick(logEventId)
                val intent = Intent(Intent.ACTION_VIEW).apply {
                    data = Uri.parse("https://policy.example/privacy")
                }
                // The policy address opens in whichever app handles ACTION_VIEW for it.
                ActivityUtils.startActivity(activity, intent)
            }

            13 -> {
                val activity = target as VoteActivity
                activity.finish()
            }

            else -> {
                val operateBar = target as OperateBar
                // Playback is toggled locally first; the service is then started with a custom
                // action through the controller's startServiceSafely.
                operateBar.togglePlayPause()
                val serviceIntent = PetServiceController.createServiceIntent()
                serviceIntent.action = "com.teltatra.desktoppet.half"
                PetServiceController.startServiceSafely(serviceIntent)
            }
        }
    }
}
