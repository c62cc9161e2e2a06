package app.pet.turn

import app.pet.behavior.LeftWalkBehavior
import app.pet.core.PetSprite
import app.pet2.AnimationFrame
import app.pet2.PetConfig

/** Turns round on the spot from facing right, then walks left. */
class RightTurnBehavior(config: PetConfig) : PetSprite(config) {
    override fun applyState(z: Boolean, z2: Boolean, z3: Boolean, z4: Boolean) {}

    override fun getDirName(): String = "turn"

    override fun getDirection(): Int = 2

    override fun isActive(): Boolean = true

    override fun createBehaviors(i: Int): ArrayList<AnimationFrame> {
        val frames = ArrayList<AnimationFrame>()
        for (index in 0 until i) {
            frames.add(AnimationFrame("turn", 0, 0, index, 7))
        }
        return frames
    }

    override fun createNext(): PetSprite = LeftWalkBehavior(config)
}
