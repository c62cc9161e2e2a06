package app.pet.behavior2

import app.pet.core.PetSprite
import app.pet2.AnimationFrame
import app.pet2.PetConfig
import java.util.ArrayList

class ClimbCeilingSingle(config: PetConfig) : ClimbCeilingBase(config) {
    override fun createBehaviors(num: Int): ArrayList<AnimationFrame> {
        val frames = ArrayList<AnimationFrame>()
        for (i in 0 until num) {
            // Each of the num frames takes its index i; this variant passes -1 where
            // ClimbCeilingDouble passes 1.
            val frame = AnimationFrame("climb_ceiling", -1, 0, i, 7)
            frames.add(frame)
        }
        return frames
    }

    override fun getDirection(): Int {
        return 1
    }

    /**
     * Single and Double hand over to each other in turn.
     */
    override fun createNext(): PetSprite {
        return ClimbCeilingDouble(config)
    }

    override fun applyState(isActive: Boolean, isBlock: Boolean, endLeft: Boolean, endRight: Boolean) {
        // Single follows endLeft; Double follows endRight.
        flipped = endLeft
    }
}
