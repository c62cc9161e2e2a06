/*
 * Describes the right-facing special animation of a pet. It gives a fixed frame list that plays
 * the special sequence twice, the direction value it reports, and the sprite created to follow it
 * once the list is used up.
 */
package app.pet.variant

import app.pet.behavior.RightWalkBehavior
import app.pet.core.PetSprite
import app.pet.AnimationFrame
import app.pet.PetConfig

class SpecialRightBehavior(config: PetConfig) : SpecialBehaviorBase(config) {

    /**
     * Same frames and interval as SpecialLeftBehavior; only direction 2 and the right-walk
     * follow-up differ.
     */
    override fun createBehaviors(frameCount: Int): ArrayList<AnimationFrame> {
        // Every frame is held for the same interval of 12, and the list is always these same 13
        // frames.
        val interval = 12
        val list = ArrayList<AnimationFrame>()
        list.apply {
            // The fourth argument rises 0, 1, 2, 3 and falls back to 0, so the frames play forward
            // and then in reverse.
            add(AnimationFrame("special", 0, 0, 0, interval))
            add(AnimationFrame("special", 0, 0, 1, interval))
            add(AnimationFrame("special", 0, 0, 2, interval))
            add(AnimationFrame("special", 0, 0, 3, interval))
            add(AnimationFrame("special", 0, 0, 2, interval))
            add(AnimationFrame("special", 0, 0, 1, interval))
            add(AnimationFrame("special", 0, 0, 0, interval))

            // Starts at 1 because the first pass already ended on frame 0.
            add(AnimationFrame("special", 0, 0, 1, interval))
            add(AnimationFrame("special", 0, 0, 2, interval))
            add(AnimationFrame("special", 0, 0, 3, interval))
            add(AnimationFrame("special", 0, 0, 2, interval))
            add(AnimationFrame("special", 0, 0, 1, interval))
            add(AnimationFrame("special", 0, 0, 0, interval))
        }

        return list
    }

    /**
     * The value is fixed at 2 for every instance, matching the right-walk sprite that follows.
     */
    override fun getDirection(): Int = 2

    /**
     * The next sprite is always a RightWalkBehavior on the same config.
     */
    override fun createNext(): PetSprite = RightWalkBehavior(config)
}
