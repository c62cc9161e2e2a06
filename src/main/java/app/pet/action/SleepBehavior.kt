package app.pet.action

import app.pet.behavior.LeftWalkBehavior
import app.pet.behavior.RightWalkBehavior
import app.pet.core.PetSprite
import app.pet2.AnimationFrame
import app.pet2.PetConfig

/** Naps on the spot for three to five passes of its frames, then walks on. */
class SleepBehavior(@JvmField val direction: Int, config: PetConfig) : PetSprite(config) {
    // PetSprite read getDirection() before direction was set: left-facing offsets are mirrored here.
    init { if (direction == 1) behaviors.replaceAll { it.copy(dx = -it.dx) } }

    override fun applyState(z: Boolean, z2: Boolean, z3: Boolean, z4: Boolean) {}

    override fun getDirName(): String = "sleep"

    override fun getDirection(): Int = direction

    override fun isActive(): Boolean = true

    override fun getStartDelay(): Int = random.nextInt(3) + 2

    override fun createBehaviors(i: Int): ArrayList<AnimationFrame> {
        val frames = ArrayList<AnimationFrame>()
        for (index in 0 until i) {
            frames.add(AnimationFrame("sleep", 0, 0, index, 16))
        }
        return frames
    }

    override fun createNext(): PetSprite = if (direction == 1) LeftWalkBehavior(config) else RightWalkBehavior(config)
}
