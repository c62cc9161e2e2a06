/*
 * The mirror image of ClimbCeilingLeft: it moves 1 px times speed per tick to the right. The
 * fourth argument, named endRight, is the engine's test posX >= right minus the pet width. With a
 * right edge of 1080 and a 150 px pet, that holds from x 930, and the engine then switches back to
 * ClimbCeilingLeft.
 */
package app.pet.climb

import app.pet.core.PetSprite
import app.pet.AnimationFrame
import app.pet.PetConfig
import java.util.ArrayList

class ClimbCeilingRight(config: PetConfig) : ClimbCeilingBase(config) {
    override fun createBehaviors(num: Int): ArrayList<AnimationFrame> {
        val frames = ArrayList<AnimationFrame>()
        for (i in 0 until num) {
            // Same frames as ClimbCeilingLeft except for 1 in place of -1.
            val frame = AnimationFrame("climb_ceiling", 1, 0, i, 7)
            frames.add(frame)
        }
        return frames
    }

    override fun getDirection(): Int {
        return 2
    }

    /**
     * Alternates back to the single variant, so the pair cycles.
     */
    override fun createNext(): PetSprite {
        return ClimbCeilingLeft(config)
    }

    override fun applyState(isActive: Boolean, isBlock: Boolean, endLeft: Boolean, endRight: Boolean) {
        // Mirrors ClimbCeilingLeft, which keys its flip on endLeft instead.
        atEdge = endRight
    }
}
