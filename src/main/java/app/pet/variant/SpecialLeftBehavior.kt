/*
 * Plays the special folder in place. One pass is 13 frames of 12 ticks, or 156 ticks, about 2.5 s.
 * Outside source 1, a single pass ends it and a left walk follows. Steps run 0 to 3; with only 3
 * files in the folder, the drawer wraps step 3 to file 0.
 */
package app.pet.variant

import app.pet.behavior.LeftWalkBehavior
import app.pet.core.PetSprite
import app.pet.AnimationFrame
import app.pet.PetConfig

class SpecialLeftBehavior(config: PetConfig) : SpecialBehaviorBase(config) {

    /**
     * Two passes of 0-1-2-3-2-1-0 share their middle frame 0, giving thirteen frames at interval
     * 12. The frameCount argument is not used.
     */
    override fun createBehaviors(frameCount: Int): ArrayList<AnimationFrame> {
        // Each frame is held for 12 ticks, about 192 ms.
        val interval = 12
        val list = ArrayList<AnimationFrame>()
        list.apply {
            add(AnimationFrame("special", 0, 0, 0, interval))
            add(AnimationFrame("special", 0, 0, 1, interval))
            add(AnimationFrame("special", 0, 0, 2, interval))
            add(AnimationFrame("special", 0, 0, 3, interval))
            add(AnimationFrame("special", 0, 0, 2, interval))
            add(AnimationFrame("special", 0, 0, 1, interval))
            add(AnimationFrame("special", 0, 0, 0, interval))

            // The second pass starts at 1 because the first already ended on frame 0.
            add(AnimationFrame("special", 0, 0, 1, interval))
            add(AnimationFrame("special", 0, 0, 2, interval))
            add(AnimationFrame("special", 0, 0, 3, interval))
            add(AnimationFrame("special", 0, 0, 2, interval))
            add(AnimationFrame("special", 0, 0, 1, interval))
            add(AnimationFrame("special", 0, 0, 0, interval))
        }

        return list
    }

    override fun getDirection(): Int = 1

    /**
     * The next sprite is always a LeftWalkBehavior on the same config.
     */
    override fun createNext(): PetSprite = LeftWalkBehavior(config)
}
