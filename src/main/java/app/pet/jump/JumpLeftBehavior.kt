package app.pet.jump

import app.pet.behavior.LeftWalkBehavior
import app.pet.core.PetSprite
import app.pet2.AnimationFrame
import app.pet2.PetConfig

/**
 * Jumps left: the first half of the frames rises and the second half falls as much, so the pet
 * lands on the height it left; edges only stop the sideways move.
 */
class JumpLeftBehavior(config: PetConfig) : PetSprite(config) {
    override fun applyState(z: Boolean, z2: Boolean, z3: Boolean, z4: Boolean) {}

    override fun getDirName(): String = "jump"

    override fun getDirection(): Int = 1

    override fun isActive(): Boolean = true

    override fun createBehaviors(i: Int): ArrayList<AnimationFrame> {
        val frames = ArrayList<AnimationFrame>()
        for (index in 0 until i) {
            val dy = if (index < i / 2) -3 else if (index >= i - i / 2) 3 else 0
            frames.add(AnimationFrame("jump", -2, dy, index, 6))
        }
        return frames
    }

    override fun createNext(): PetSprite = LeftWalkBehavior(config)
}
