/*
 * Plays the special2 folder in place. One pass is 9 frames of 8 ticks, or 72 ticks, about 1.15 s.
 * Outside source 2, extraPasses is 0, so a single pass ends it and a left walk follows. Steps run
 * up to 5, and the drawer wraps them over the folder's file count: with 4 files, step 5 shows file
 * 1.
 */
package app.pet.variant

import app.pet.behavior.LeftWalkBehavior
import app.pet.core.PetSprite
import app.pet.AnimationFrame
import app.pet.PetConfig

class Special2LeftBehavior(config: PetConfig) : Special2BehaviorBase(config) {

    /**
     * Frames climb 0 to 5, then fall back to 2, nine frames at interval 8. The frameCount argument
     * is not used.
     */
    override fun createBehaviors(frameCount: Int): ArrayList<AnimationFrame> {
        // Same frames and interval as Special2RightBehavior; only direction and the next sprite
        // differ.
        val interval = 8
        val list = ArrayList<AnimationFrame>()
        list.apply {
            add(AnimationFrame("special2", 0, 0, 0, interval))
            add(AnimationFrame("special2", 0, 0, 1, interval))
            add(AnimationFrame("special2", 0, 0, 2, interval))
            add(AnimationFrame("special2", 0, 0, 3, interval))
            add(AnimationFrame("special2", 0, 0, 4, interval))
            add(AnimationFrame("special2", 0, 0, 5, interval))
            add(AnimationFrame("special2", 0, 0, 4, interval))
            add(AnimationFrame("special2", 0, 0, 3, interval))
            add(AnimationFrame("special2", 0, 0, 2, interval))
        }

        return list
    }

    /**
     * Fixed at 1; Special2RightBehavior plays the same frames with direction 2.
     */
    override fun getDirection(): Int = 1

    /**
     * The next sprite is always a LeftWalkBehavior on the same config.
     */
    override fun createNext(): PetSprite = LeftWalkBehavior(config)
}
