/*
 * Leftward walk state built on BaseWalkBehavior. It marks an edge only when the sprite touches the
 * left bound, plays a six-frame walk cycle, and chooses the following behavior in createNext.
 */
package app.pet.behavior

import app.pet.core.PetSprite
import app.pet.turn.LeftTurnBehavior
import app.pet.AnimationFrame
import app.pet.PetConfig

class LeftWalkBehavior(config: PetConfig) : BaseWalkBehavior(config) {
    override fun applyState(
        atTop: Boolean,
        atBottom: Boolean,
        atLeft: Boolean,
        atRight: Boolean
    ) {
        atEdge = atLeft
    }

    override fun getDirName(): String = "walk"

    override fun getDirection(): Int = 1

    /**
     * Frames 0, 1 and 2 play twice; the second argument is -1 here and 1 in RightWalkBehavior.
     */
    override fun createBehaviors(frameCount: Int) = arrayListOf(
        AnimationFrame("walk", -1, 0, 0, 7),
        AnimationFrame("walk", -1, 0, 1, 7),
        AnimationFrame("walk", -1, 0, 2, 7),
        AnimationFrame("walk", -1, 0, 0, 7),
        AnimationFrame("walk", -1, 0, 1, 7),
        AnimationFrame("walk", -1, 0, 2, 7),
    )

    override fun createNext(): PetSprite {
        val c = config
        // Half the time it turns left, except at stage 3; otherwise it switches to walking right,
        // so stage 3 never gets a turn.
        return if (random.nextBoolean() && c.stage != 3) LeftTurnBehavior(c) else RightWalkBehavior(c)
    }
}
