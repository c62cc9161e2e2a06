/*
 * Builds a custom pet by pasting a user bitmap into each frame image of a template pet. For each
 * frame it finds the bounding box of pixels in one exact green color, scales and rotates the user
 * bitmap to that box, draws it centered there, and saves the frame as a PNG in the custom pet's
 * folder. Before the loop it deletes the stored custom pet row and clears its folder. After the
 * loop it copies the pet row with id 9999 and its max size under the custom id. Progress runs from
 * 10 to 100, and the loop can be cut short through AppConfig.initialized.
 */
package data.repository

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.util.Log

import api.PetApi

import app.config.AppConfig

import retrofit2.Retrofit

import com.teltatra.desktoppet.data.entity.PetMaxSize

import pet.dao.PetDao
import pet.dao.PetMaxSizeDao

import util.FileComparator
import util.FileUtils
import util.PathProvider

import java.io.BufferedOutputStream
import java.io.File
import java.io.File.separator
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream

import kotlin.math.PI
import kotlin.math.atan2

class DiyPetGenerator(
    val petApiProvider: Retrofit,
    val petDao: PetDao,
    val petMaxSizeDao: PetMaxSizeDao,
) {
    /**
     * This is the root for both the source frames folder and the output folder.
     */
    val dataDir = PathProvider.getDataDirectory()

    companion object {
        // This is the folder under dataDir that holds the source frames and subfolders to copy.
        private const val DIY_PIC_PATH = "9999"
        // This is the id given to the generated pet row and its max size, and the name of its
        // output folder.
        private const val DIY_PET_ID = 8888
    }

    /**
     * The API is created once, on first access.
     */
    val petApi = lazy { petApiProvider.create(PetApi::class.java) }

    fun generateDiyPic(
        bitmap: Bitmap,
        onProgress: (Int) -> Unit,
    ) {
        // Cleared first so that only a change made during the loop counts. If it turns true
        // mid-run, the method returns without inserting the rows or reporting 100.
        AppConfig.initialized = false
        onProgress(10)
        // Order matters here: a directory entry sets listIconPath for every file listed after it.
        val diyPic =
            FileUtils.listFilesInDir(FileUtils.getFileByPath("$dataDir$separator$DIY_PIC_PATH"), FileComparator(), true)
        var listIconPath = ""
        // Removing the old row and clearing the output folder lets each run rebuild the custom pet
        // from scratch.
        petDao.getPetById(DIY_PET_ID)?.let { petDao.delete(it) }
        FileUtils.clearDirectory("$dataDir$separator$DIY_PET_ID")

        diyPic.forEachIndexed { index, file ->
            if (AppConfig.initialized) {
                // This non-local return leaves generateDiyPic itself, not just this iteration.
                return
            }
            if (file.isFile) {
                // 找出绿色区域最中心center
                var bmp = BitmapFactory.decodeFile(file.path)
                // The frame's own center is used as the reference point; a 200x300 frame gives
                // (100, 150).
                val centerTargetX = bmp.width / 2
                val centerTargetY = bmp.height / 2
                // The copy has the frame's size and falls back to ARGB_8888 when the frame's
                // config is null. All drawing goes onto this copy.
                val newBitmap = Bitmap.createBitmap(bmp.width, bmp.height, bmp.config ?: Bitmap.Config.ARGB_8888)
                var minX = Int.MAX_VALUE
                var maxX = Int.MIN_VALUE
                var minY = Int.MAX_VALUE
                var maxY = Int.MIN_VALUE
                val canvas = Canvas(newBitmap)
                canvas.drawBitmap(bmp, 0f, 0f, null)
                // Every pixel is read once, so the cost grows with width times height.
                for (x in 0 until newBitmap.width) {
                    for (y in 0 until newBitmap.height) {
                        val pixel = newBitmap.getPixel(x, y)
                        // Only an exact match counts: opaque alpha and these three channels. A
                        // near-green pixel is left out of the box.
                        if (pixel == Color.rgb(0x56, 0xB2, 0x39)) {
                            minX = minOf(minX, x)
                            maxX = maxOf(maxX, x)
                            minY = minOf(minY, y)
                            maxY = maxOf(maxY, y)
                        }
                    }
                }

                // Integer midpoint of the box: minX 40 and maxX 61 give 21 / 2 = 10, plus 40,
                // which is 50.
                val centerX = (maxX - minX) / 2 + minX
                val centerY = (maxY - minY) / 2 + minY

                // 以目标中心为参考
                var x0 = centerTargetX
                var y0 = centerTargetY

                // 计算旋转角度：图片中心相对绿色区域中心的方向
                val angle = atan2(y0 - centerY.toDouble(), x0 - centerX.toDouble())
                val rotate = angle * 180 / PI

                // 创建旋转的bitmap
                val matrix = Matrix()
                // The target side is the longer box side plus 10, so a 21x30 box gives 40. Width
                // and height are both scaled to this side, so the user bitmap becomes square and
                // its aspect ratio is not kept.
                val max = maxOf(maxX - minX, maxY - minY) + 10
                matrix.postScale(max.toFloat() / bitmap.width, (max).toFloat() / bitmap.height)
                // Subtracting 90 means a frame center straight below the green center (y grows
                // downward, angle 90) gives no rotation. The 54.5 degree example turns by -35.5.
                matrix.postRotate(rotate.toFloat() - 90)
                // A rotated result has a larger bounding box, so bmp can be wider and taller than
                // max.
                bmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, false)

                // These offsets use the transformed bitmap's size, so its center lands on the
                // green box center.
                val bitmapAdjustX = centerX - bmp.width / 2
                val bitmapAdjustY = centerY - bmp.height / 2
                canvas.drawBitmap(bmp, bitmapAdjustX.toFloat(), bitmapAdjustY.toFloat(), Paint())
                // The path is dataDir/DIY_PET_ID/listIconPath/name. listIconPath stays empty until
                // a directory entry has been seen.
                val savePath = "$dataDir$separator$DIY_PET_ID$separator$listIconPath${separator}${file.name}"

                // 保存为PNG
                val saveFile: File? = FileUtils.getFileByPath(savePath)
                if (newBitmap.width == 0 || newBitmap.height == 0) {
                    Log.e("ImageUtils", "bitmap is empty.")
                } else if (newBitmap.isRecycled) {
                    Log.e("ImageUtils", "bitmap is recycled.")
                } else {
                    // This is true only when any old file is gone, the parent folder exists or was
                    // made, and createNewFile reports a new file.
                    val created =
                        if (saveFile != null && (!saveFile.exists() || saveFile.delete()) &&
                            FileUtils.createOrExistsDir(saveFile.parentFile)
                        ) {
                            try {
                                saveFile.createNewFile()
                            } catch (e: IOException) {
                                e.printStackTrace()
                                false
                            }
                        } else {
                            false
                        }
                    if (!created) {
                        Log.e("ImageUtils", "create or delete file <$saveFile> failed.")
                    } else {
                        // The stream is closed in finally, so it is released even when compress
                        // throws.
                        var os: OutputStream? = null
                        try {
                            os = BufferedOutputStream(FileOutputStream(saveFile))
                            newBitmap.compress(Bitmap.CompressFormat.PNG, 100, os)
                        } catch (e: IOException) {
                            e.printStackTrace()
                        } finally {
                            try {
                                os?.close()
                            } catch (e: IOException) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
                // Progress is 10 plus the share of entries done, capped at 95. Index 3 of 10 gives
                // 10 + 30 = 40. Directory entries count in index and size but report nothing.
                val progress = ((10 + (index.toFloat() / diyPic.size) * 100).coerceAtMost(95f)).toInt()
                onProgress(progress)
            } else {
                listIconPath = file.name
            }
        }
        // This copies the row with id 9999 under DIY_PET_ID. If that row is missing, !! throws,
        // and GenerateDiyPetCoroutine catches the exception.
        petDao.getPetById(9999)!!.let {
            it.id = DIY_PET_ID
            it.thumbUrl = "local_sit"
            petDao.insert(it)
        }
        petMaxSizeDao.run {
            // The custom pet takes the max size stored for id 9999.
            val maxSize = getSizeById(9999)
            insert(PetMaxSize(DIY_PET_ID, maxSize))
        }
        onProgress(100)
    }
}
