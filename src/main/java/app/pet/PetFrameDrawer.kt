/*
 * A self-reposting Runnable that draws one frame every 16 ms until the surface is no longer valid.
 * It caches the sorted file list of the current sprite folder and the decoded bitmaps by step.
 * Both caches are dropped when the sprite's folder name changes. Each frame is drawn through one
 * matrix: scaled to fit the pet box, mirrored if needed, then bottom-centred.
 */
package app.pet

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.PorterDuff
import app.files.AcceptAllFilter
import app.files.FileUtils
import app.util.PetFiles
import java.io.File

/**
 * The draw tick of a PetView (androidx.core.widget.PetDrawOrSessionEndTask tag 13), drawing the current frame file
 * <dataRoot>/<petId>/<dir>/ (sorted, step-th) onto its surface, fitted to the pet's box and mirrored
 * for the direction it faces; it runs again 16 ms later while the surface lives.
 */
class PetFrameDrawer(private val petView: PetView) : Runnable {
    /**
     * The folder whose file list and bitmaps are cached.
     */
    private var dir: String? = null
    private var files: List<File> = emptyList()
    /**
     * Keyed by the sprite's raw step, not by the file index.
     */
    private val bitmaps = HashMap<Int, Bitmap?>()
    private val matrix = Matrix()

    override fun run() {
        val holder = petView.holder
        // Returns without reposting, so the loop stops until something posts this Runnable again.
        if (holder.surface?.isValid != true) return
        draw(petView)
        // Removing first keeps at most one pending copy of this Runnable.
        petView.removeCallbacks(this)
        petView.postDelayed(this, 16)
    }

    private fun draw(petView: PetView) {
        val anim = petView.runningAnimation ?: return
        if (anim.behaviors.isEmpty()) return
        val name = anim.getDirName()
        if (name != dir) {
            dir = name
            files = FileUtils.list(
                FileUtils.file(PetFiles.dataRoot + File.separator + petView.petId + File.separator + name),
                AcceptAllFilter(), false
            )
            bitmaps.clear()
        }
        if (files.isEmpty()) return
        val step = anim.getCurrentStep()
        // floorMod wraps the step over the file count: step 7 with 5 files picks file 2, and step
        // -1 picks file 4.
        val bitmap = bitmaps.getOrPut(step) { BitmapFactory.decodeFile(files[Math.floorMod(step, files.size)].path) } ?: return
        // A null canvas skips the frame.
        val canvas = petView.holder.lockCanvas() ?: return
        try {
            // CLEAR mode wipes the previous frame to full transparency.
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
            val w = petView.scaleWidth
            val h = petView.scaleHeight
            // Fit-inside scale: a 150x150 box and a 100x200 bitmap give 0.75, so the bitmap is
            // drawn at 75x150.
            val scale = Math.min(w / bitmap.width, h / bitmap.height)
            matrix.reset()
            matrix.postScale(scale, scale)
            // Facing: the frames look left when the pet isLeft; direction 2 walks right
            val mirror = when (anim.getDirection()) {
                1 -> !petView.engine.config!!.isLeft
                2 -> petView.engine.config!!.isLeft
                else -> false
            }
            // Mirrors about the scaled bitmap's vertical centre line, so the image stays in place.
            if (mirror) matrix.postScale(-1f, 1f, bitmap.width * scale / 2, 0f)
            // Centres horizontally and aligns to the bottom: a 150 box and a 75 wide image give an
            // x offset of 37.5.
            matrix.postTranslate((w - bitmap.width * scale) / 2, h - bitmap.height * scale)
            canvas.drawBitmap(bitmap, matrix, petView.paint)
        } finally {
            // Posted in finally, so the canvas is unlocked even if drawing throws.
            petView.holder.unlockCanvasAndPost(canvas)
        }
    }
}
