/*
 * Walks along the ceiling leftward, 1 px times speed per tick, holding each climb_ceiling frame
 * for 7 ticks. The engine passes its edge tests by position, so the third argument, named endLeft
 * here, is whether the pet is clamped against the left edge. When it is set, the engine switches
 * to ClimbCeilingRight.
 */
package app.pet.climb

import app.pet.core.PetSprite
import app.pet.AnimationFrame
import app.pet.PetConfig
import java.util.ArrayList

class ClimbCeilingLeft(config: PetConfig) : ClimbCeilingBase(config) {
    override fun createBehaviors(num: Int): ArrayList<AnimationFrame> {
        val frames = ArrayList<AnimationFrame>()
        for (i in 0 until num) {
            // Each of the num frames takes its index i; this variant passes -1 where
            // ClimbCeilingRight passes 1.
            val frame = AnimationFrame("climb_ceiling", -1, 0, i, 7)
            frames.add(frame)
        }
        return frames
    }

    override fun getDirection(): Int {
        return 1
    }

    /**
     * Left and Right hand over to each other in turn.
     */
    override fun createNext(): PetSprite {
        return ClimbCeilingRight(config)
    }

    override fun applyState(isActive: Boolean, isBlock: Boolean, endLeft: Boolean, endRight: Boolean) {
        // Left follows endLeft; Right follows endRight.
        atEdge = endLeft
    }
}
