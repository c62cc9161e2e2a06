package app.pet.behavior

import app.pet.core.PetSprite
import app.pet.turn.RightTurnBehavior
import app.pet2.AnimationFrame
import app.pet2.PetConfig

class RightWalkBehavior(config: PetConfig) : BasePetBehavior(config) {
    override fun applyState(
        frameIndex: Boolean,
        drawX: Boolean,
        drawY: Boolean,
        shouldDraw: Boolean
    ) {
        // Flip follows the fourth flag here; the left walk uses the third.
        flipped = shouldDraw
    }

    override fun getDirName(): String = "walk"

    override fun getDirection(): Int = 2

    override fun createBehaviors(startDelay: Int) = arrayListOf(
        AnimationFrame("walk", 1, 0, 0, 7),
        AnimationFrame("walk", 1, 0, 1, 7),
        AnimationFrame("walk", 1, 0, 2, 7),
        AnimationFrame("walk", 1, 0, 0, 7),
        AnimationFrame("walk", 1, 0, 1, 7),
        AnimationFrame("walk", 1, 0, 2, 7),
    )

    override fun createNext(): PetSprite {
        val c = config
        // At stage 3 this always hands over to the left walk; otherwise a turn and the left walk
        // are equally likely.
        return if (random.nextBoolean() && c.stage != 3) RightTurnBehavior(c) else LeftWalkBehavior(c)
    }
}
