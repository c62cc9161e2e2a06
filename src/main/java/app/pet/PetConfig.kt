/*
 * Per-pet settings for one pet view, plus a JSON file that is read lazily. animationType, stage
 * and specialType all copy the same activeSource. So a check of stage == 3 or specialType == 1
 * tests that one number. isHalf and fullScreen can still change after construction.
 */
package app.pet

import app.util.PetFiles
import org.json.JSONObject
import java.io.File

/**
 * What a pet view plays: activeSource picks the start (1 special preview, 2 special2 preview, 3 in-app
 * walk, 5 sleeping, 666 falling in from the top); a lock of 0 means the special is unlocked.
 */
class PetConfig(petId: String, activeSource: Int, specialLock: Int, special2Lock: Int, val isLeft: Boolean) {
    val petId: String = petId
    val animationType: Int = activeSource
    /**
     * Equal to activeSource, so BaseWalkBehavior's stage 3 test holds only for a pet started with
     * source 3.
     */
    val stage: Int = activeSource
    val specialType: Int = activeSource
    val specialLock: Int = specialLock
    val special2Lock: Int = special2Lock
    /**
     * When true, PetEngine halves the scaled width and height.
     */
    var isHalf = false
    var fullScreen: Boolean? = true

    /** The pet's config.json beside its frame folders, keyed by folder name; null when absent. */
    val json: JSONObject? by lazy {
        // The path is dataRoot/petId/config.json.
        val file = File(PetFiles.dataRoot + File.separator + petId + File.separator + "config.json")
        try {
            // Read once, on first access; later edits to the file are not seen.
            if (file.isFile) JSONObject(file.readText()) else null
        } catch (e: Exception) {
            // A file that cannot be read or parsed yields null, the same as a missing file.
            null
        }
    }
}
