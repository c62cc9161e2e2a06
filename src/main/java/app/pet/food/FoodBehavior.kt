/*
 * Eats in place, one frame per file in the eat folder, at 10 ticks each. Edges are ignored, and
 * isActive lets the engine fall back to createNext, a walk in the direction it faced.
 */
package app.pet.food

import app.pet.behavior.LeftWalkBehavior
import app.pet.behavior.RightWalkBehavior
import app.pet.core.PetSprite
import app.pet.AnimationFrame
import app.pet.PetConfig

/** Eats on the spot, then walks on; pets put to rest (type 5) stay in it. */
class FoodBehavior(@JvmField val direction: Int, config: PetConfig) : PetSprite(config) {
    // PetSprite read getDirection() before direction was set: left-facing offsets are mirrored here.
    init { if (direction == 1) behaviors.replaceAll { it.copy(dx = -it.dx) } }

    override fun applyState(atTop: Boolean, atBottom: Boolean, atLeft: Boolean, atRight: Boolean) {}

    override fun getDirName(): String = "eat"

    override fun getDirection(): Int = direction

    override fun isActive(): Boolean = true

    /**
     * With extraPasses 1, the sprite moves on after two passes. For animationType 5 the limit is
     * so high that the meal does not end in practice: at 5 frames a pass is 0.8 s, so the limit
     * lasts about nine days.
     */
    override fun getExtraPasses(): Int = if (config.animationType == 5) 999999 else 1

    override fun createBehaviors(frameCount: Int): ArrayList<AnimationFrame> {
        val frames = ArrayList<AnimationFrame>()
        for (index in 0 until frameCount) {
            frames.add(AnimationFrame("eat", 0, 0, index, 10))
        }
        return frames
    }

    /**
     * Direction 1 walks left; any other value walks right.
     */
    override fun createNext(): PetSprite = if (direction == 1) LeftWalkBehavior(config) else RightWalkBehavior(config)
}
