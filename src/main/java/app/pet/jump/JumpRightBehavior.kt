/*
 * Each tick moves 2 px right times speed. Each frame is held for 6 ticks, so a falling frame drops
 * the pet 18 px. The empty applyState means edges never end the jump early.
 */
package app.pet.jump

import app.pet.behavior.RightWalkBehavior
import app.pet.core.PetSprite
import app.pet.AnimationFrame
import app.pet.PetConfig

/**
 * Jumps right: the first half of the frames rises and the second half falls as much, so the pet
 * lands on the height it left; edges only stop the sideways move.
 */
class JumpRightBehavior(config: PetConfig) : PetSprite(config) {
    override fun applyState(atTop: Boolean, atBottom: Boolean, atLeft: Boolean, atRight: Boolean) {}

    override fun getDirName(): String = "jump"

    override fun getDirection(): Int = 2

    override fun isActive(): Boolean = true

    override fun createBehaviors(frameCount: Int): ArrayList<AnimationFrame> {
        val frames = ArrayList<AnimationFrame>()
        for (index in 0 until frameCount) {
            // With frameCount 6, frames 0 to 2 rise and frames 3 to 5 fall, with no level frame,
            // since 6 - 3 = 3.
            val dy = if (index < frameCount / 2) -3 else if (index >= frameCount - frameCount / 2) 3 else 0
            frames.add(AnimationFrame("jump", 2, dy, index, 6))
        }
        return frames
    }

    override fun createNext(): PetSprite = RightWalkBehavior(config)
}
