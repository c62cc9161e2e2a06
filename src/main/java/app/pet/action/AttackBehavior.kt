/*
 * Plays every file in the attack folder once, in sorted order, for 8 ticks each and without
 * moving. Because isActive is true, the engine falls back to createNext once the passes are done,
 * and the pet walks on in the direction it faced.
 */
package app.pet.action

import app.pet.behavior.LeftWalkBehavior
import app.pet.behavior.RightWalkBehavior
import app.pet.core.PetSprite
import app.pet.AnimationFrame
import app.pet.PetConfig

/** Attacks on the spot once, then walks on the way it faced. */
class AttackBehavior(@JvmField val direction: Int, config: PetConfig) : PetSprite(config) {
    // PetSprite read getDirection() before direction was set: left-facing offsets are mirrored here.
    init { if (direction == 1) behaviors.replaceAll { it.copy(dx = -it.dx) } }

    /**
     * Edge flags are ignored here, so touching a side does not end the attack through this method.
     */
    override fun applyState(atTop: Boolean, atBottom: Boolean, atLeft: Boolean, atRight: Boolean) {}

    override fun getDirName(): String = "attack"

    override fun getDirection(): Int = direction

    override fun isActive(): Boolean = true

    override fun createBehaviors(frameCount: Int): ArrayList<AnimationFrame> {
        val frames = ArrayList<AnimationFrame>()
        for (index in 0 until frameCount) {
            // dx is 0, so the left-facing mirroring in init changes nothing for these frames.
            frames.add(AnimationFrame("attack", 0, 0, index, 8))
        }
        return frames
    }

    /**
     * Direction 1 walks left; any other value walks right.
     */
    override fun createNext(): PetSprite = if (direction == 1) LeftWalkBehavior(config) else RightWalkBehavior(config)
}
