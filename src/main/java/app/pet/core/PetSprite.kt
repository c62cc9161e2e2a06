/*
 * Forms the base for one animation state of a pet and builds its frame list when constructed.
 * Files are listed under dataRoot/petId/dirName. A behavior array for that dir in the config
 * supplies the frames; without it, createBehaviors builds them from the file count. Subclasses
 * give direction, edge handling and transitions, and getCurrentStep reads the frame at frameIndex.
 */
package app.pet.core

import app.files.AcceptAllFilter
import app.files.FileUtils
import app.pet.AnimationFrame
import app.pet.PetConfig
import app.util.PetFiles
import java.io.File
import java.util.ArrayList
import java.util.Random

abstract class PetSprite(val config: PetConfig) {
    var atEdge = false
    var currentIndex: Int = 0
    var frameIndex: Int = 0
    val random = Random()
    @JvmField
    val extraPasses: Int
    val behaviors = arrayListOf<AnimationFrame>()
    var speed = 0

    init {
        // Runs in init, so getDirName and getDirection overrides execute before subclass fields
        // are initialized and must not depend on them.
        val file = FileUtils.file(PetFiles.dataRoot + File.separator + config.petId + File.separator + getDirName())
        val fileList = FileUtils.list(file, AcceptAllFilter(), false)

        // An empty or unlisted directory leaves behaviors empty, and getCurrentStep then has no
        // frame to return and gives step 0.
        if (fileList.isNotEmpty()) {
            val json = config.json?.optJSONObject(getDirName())
            val array = json?.optJSONArray("behavior")

            if (json != null && array != null && array.length() > 0) {
                // 单条 i == -1 的配置应用于所有帧
                if (array.length() == 1 && array.getJSONObject(0).getInt("i") == -1) {
                    val obj = array.getJSONObject(0)
                    for (index in fileList.indices) {
                        // With direction 1 the offset is negated, so a config x of 4 is stored as
                        // -4.
                        val x = if (getDirection() == 1) -obj.getInt("x") else obj.getInt("x")
                        behaviors.add(AnimationFrame(getDirName(), x, obj.getInt("y"), index, obj.getInt("f")))
                    }
                } else {
                    // Each entry keeps its own i as frame index, so the frame count follows the
                    // array, not the number of files.
                    for (index in 0 until array.length()) {
                        val obj = array.optJSONObject(index)
                        val x = if (getDirection() == 1) -obj.getInt("x") else obj.getInt("x")
                        behaviors.add(AnimationFrame(getDirName(), x, obj.getInt("y"), obj.getInt("i"), obj.getInt("f")))
                    }
                }
            } else {
                behaviors.addAll(createBehaviors(fileList.size))
            }
        }
        // Assigned only after behaviors is filled, so getExtraPasses overrides can already see the
        // frames.
        extraPasses = getExtraPasses()
    }

    abstract fun applyState(atTop: Boolean, atBottom: Boolean, atLeft: Boolean, atRight: Boolean)

    abstract fun createBehaviors(frameCount: Int): ArrayList<AnimationFrame>

    abstract fun createNext(): PetSprite

    abstract fun getDirName(): String

    abstract fun getDirection(): Int

    open fun pickNext(): PetSprite? = null

    open fun getExtraPasses(): Int = 0

    abstract fun isActive(): Boolean

    fun getCurrentStep(): Int {
        if (behaviors.isEmpty()) return 0
        // An index past the end is clamped and written back, so with 3 frames an index of 5
        // becomes 2.
        if (frameIndex >= behaviors.size) {
            frameIndex = behaviors.size - 1
        }
        return behaviors[frameIndex].step
    }
}
