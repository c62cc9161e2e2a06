/*
 * Plays the turn folder in place at 7 ticks per frame, ignoring edges. Because isActive is true,
 * the engine then takes createNext, which walks right.
 */
package app.pet.turn

import app.pet.behavior.RightWalkBehavior
import app.pet.core.PetSprite
import app.pet.AnimationFrame
import app.pet.PetConfig

/** Turns round on the spot from facing left, then walks right. */
class LeftTurnBehavior(config: PetConfig) : PetSprite(config) {
    override fun applyState(atTop: Boolean, atBottom: Boolean, atLeft: Boolean, atRight: Boolean) {}

    override fun getDirName(): String = "turn"

    override fun getDirection(): Int = 1

    override fun isActive(): Boolean = true

    override fun createBehaviors(frameCount: Int): ArrayList<AnimationFrame> {
        val frames = ArrayList<AnimationFrame>()
        for (index in 0 until frameCount) {
            frames.add(AnimationFrame("turn", 0, 0, index, 7))
        }
        return frames
    }

    override fun createNext(): PetSprite = RightWalkBehavior(config)
}
