package app.pet.behavior

import app.pet.core.PetSprite
import app.pet.turn.LeftTurnBehavior
import app.pet2.AnimationFrame
import app.pet2.PetConfig

class LeftWalkBehavior(config: PetConfig) : BasePetBehavior(config) {
    override fun applyState(
        frameIndex: Boolean,
        drawX: Boolean,
        drawY: Boolean,
        shouldDraw: Boolean
    ) {
        // Flip follows the third flag here; the right walk uses the fourth.
        flipped = drawY
    }

    override fun getDirName(): String = "walk"

    override fun getDirection(): Int = 1

    override fun createBehaviors(startDelay: Int) = arrayListOf(
        AnimationFrame("walk", -1, 0, 0, 7),
        AnimationFrame("walk", -1, 0, 1, 7),
        AnimationFrame("walk", -1, 0, 2, 7),
        AnimationFrame("walk", -1, 0, 0, 7),
        AnimationFrame("walk", -1, 0, 1, 7),
        AnimationFrame("walk", -1, 0, 2, 7),
    )

    override fun createNext(): PetSprite {
        val c = config
        // At stage 3 this always hands over to the right walk, so the pet just alternates walk
        // directions.
        return if (random.nextBoolean() && c.stage != 3) LeftTurnBehavior(c) else RightWalkBehavior(c)
    }
}
