package app.pet.variant

import app.pet.behavior.RightWalkBehavior
import app.pet.core.PetSprite
import app.pet.AnimationFrame
import app.pet.PetConfig

class Special2RightBehavior(config: PetConfig) : Special2BehaviorBase(config) {
    /**
     * The same nine frames as the left variant, 0 to 5 and back down to 2, at 8 ticks each, or 72
     * ticks a pass. The frameCount argument is ignored.
     */
    override fun createBehaviors(frameCount: Int): ArrayList<AnimationFrame> {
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
     * Fixed at 2, where Special2LeftBehavior returns 1.
     */
    override fun getDirection(): Int = 2

    /**
     * The next sprite is always a RightWalkBehavior on the same config.
     */
    override fun createNext(): PetSprite = RightWalkBehavior(config)
}
