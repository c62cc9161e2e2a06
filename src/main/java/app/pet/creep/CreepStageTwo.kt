package app.pet.creep

import app.pet.core.PetSprite
import app.pet.turn.RightTurnBehavior
import app.pet2.AnimationFrame
import app.pet2.PetConfig

class CreepStageTwo(petConfig: PetConfig) : AbstractCreepPet(petConfig) {

    override fun getDirection(): Int = 2

    override fun createNext(): PetSprite {
        // When stage two finishes, a RightTurnBehavior takes over, mirroring stage one.
        return RightTurnBehavior(config)
    }

    override fun createBehaviors(defaultDuration: Int): ArrayList<AnimationFrame> {
        val frames = ArrayList<AnimationFrame>()

        // Six entries ending on 1, unlike stage one's five; second argument 1 and last argument 16
        // versus -1 and 8.
        frames.add(AnimationFrame("creep", 1, 0, 0, 16))
        frames.add(AnimationFrame("creep", 1, 0, 1, 16))
        frames.add(AnimationFrame("creep", 1, 0, 0, 16))
        frames.add(AnimationFrame("creep", 1, 0, 1, 16))
        frames.add(AnimationFrame("creep", 1, 0, 0, 16))
        frames.add(AnimationFrame("creep", 1, 0, 1, 16))

        return frames
    }

    override fun applyState(stopped: Boolean, moving: Boolean, flippedLeft: Boolean, flippedRight: Boolean) {
        // Only flippedRight sets the flip.
        this.flipped = flippedRight
    }
}
