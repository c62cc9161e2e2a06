package app.pet.creep

import app.pet.core.PetSprite
import app.pet.turn.LeftTurnBehavior
import app.pet2.AnimationFrame
import app.pet2.PetConfig

class CreepStageOne(petConfig: PetConfig) : AbstractCreepPet(petConfig) {

    override fun getDirection(): Int = 1

    override fun createNext(): PetSprite {
        // When stage one finishes, a LeftTurnBehavior takes over.
        return LeftTurnBehavior(config)
    }

    override fun createBehaviors(defaultDuration: Int): ArrayList<AnimationFrame> {
        val frames = ArrayList<AnimationFrame>()

        // Five entries, each with fourth argument alternating 0 and 1, starting and ending on 0.
        frames.add(AnimationFrame("creep", -1, 0, 0, 8))
        frames.add(AnimationFrame("creep", -1, 0, 1, 8))
        frames.add(AnimationFrame("creep", -1, 0, 0, 8))
        frames.add(AnimationFrame("creep", -1, 0, 1, 8))
        frames.add(AnimationFrame("creep", -1, 0, 0, 8))

        return frames
    }

    override fun applyState(stopped: Boolean, moving: Boolean, flippedLeft: Boolean, flippedRight: Boolean) {
        // Only flippedLeft sets the flip; stage two reads flippedRight instead.
        this.flipped = flippedLeft
    }
}
