/*
 * Plays the sleep folder in place, at 16 ticks per frame, which is twice the attack's hold. After
 * a random number of passes it hands over to a walk in the direction it faced. Edges are ignored,
 * and isActive lets the engine use createNext.
 */
package app.pet.action

import app.pet.behavior.LeftWalkBehavior
import app.pet.behavior.RightWalkBehavior
import app.pet.core.PetSprite
import app.pet.AnimationFrame
import app.pet.PetConfig

/** Naps on the spot for three to five passes of its frames, then walks on. */
class SleepBehavior(@JvmField val direction: Int, config: PetConfig) : PetSprite(config) {
    // PetSprite read getDirection() before direction was set: left-facing offsets are mirrored here.
    init { if (direction == 1) behaviors.replaceAll { it.copy(dx = -it.dx) } }

    override fun applyState(atTop: Boolean, atBottom: Boolean, atLeft: Boolean, atRight: Boolean) {}

    override fun getDirName(): String = "sleep"

    override fun getDirection(): Int = direction

    override fun isActive(): Boolean = true

    /**
     * nextInt(3) gives 0 to 2, so the result is 2 to 4. The engine moves on once loops exceeds it:
     * a value of 2 ends after the third pass, and 4 after the fifth.
     */
    override fun getExtraPasses(): Int = random.nextInt(3) + 2

    override fun createBehaviors(frameCount: Int): ArrayList<AnimationFrame> {
        val frames = ArrayList<AnimationFrame>()
        for (index in 0 until frameCount) {
            // One frame per file, each held for 16 ticks, about 256 ms.
            frames.add(AnimationFrame("sleep", 0, 0, index, 16))
        }
        return frames
    }

    /**
     * Direction 1 walks left; any other value walks right.
     */
    override fun createNext(): PetSprite = if (direction == 1) LeftWalkBehavior(config) else RightWalkBehavior(config)
}
