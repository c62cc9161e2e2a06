/*
 * Rightward walk state built on BaseWalkBehavior. It marks an edge only at the right bound, plays
 * the mirrored six-frame cycle, and chooses the following behavior in createNext.
 */
package app.pet.behavior

import app.pet.core.PetSprite
import app.pet.turn.RightTurnBehavior
import app.pet.AnimationFrame
import app.pet.PetConfig

class RightWalkBehavior(config: PetConfig) : BaseWalkBehavior(config) {
    override fun applyState(
        atTop: Boolean,
        atBottom: Boolean,
        atLeft: Boolean,
        atRight: Boolean
    ) {
        atEdge = atRight
    }

    override fun getDirName(): String = "walk"

    override fun getDirection(): Int = 2

    /**
     * Same frame order as LeftWalkBehavior, but with 1 in place of -1 as the second argument.
     */
    override fun createBehaviors(frameCount: Int) = arrayListOf(
        AnimationFrame("walk", 1, 0, 0, 7),
        AnimationFrame("walk", 1, 0, 1, 7),
        AnimationFrame("walk", 1, 0, 2, 7),
        AnimationFrame("walk", 1, 0, 0, 7),
        AnimationFrame("walk", 1, 0, 1, 7),
        AnimationFrame("walk", 1, 0, 2, 7),
    )

    override fun createNext(): PetSprite {
        val c = config
        // A coin flip picks RightTurnBehavior unless stage is 3; otherwise it walks left instead.
        return if (random.nextBoolean() && c.stage != 3) RightTurnBehavior(c) else LeftWalkBehavior(c)
    }
}
