/*
 * Creeps right in a fixed six-frame cycle and ignores the frame count. At 16 ticks per frame, one
 * pass lasts 96 ticks and moves 96 px at speed 1, so it crawls half as fast as leftward creeping.
 * The right edge hands over to RightTurnBehavior, which walks left.
 */
package app.pet.creep

import app.pet.core.PetSprite
import app.pet.turn.RightTurnBehavior
import app.pet.AnimationFrame
import app.pet.PetConfig

class CreepRightBehavior(petConfig: PetConfig) : AbstractCreepPet(petConfig) {

    override fun getDirection(): Int = 2

    override fun createNext(): PetSprite {
        // When creeping right finishes, a RightTurnBehavior takes over, mirroring creeping left.
        return RightTurnBehavior(config)
    }

    override fun createBehaviors(frameCount: Int): ArrayList<AnimationFrame> {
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

    override fun applyState(atTop: Boolean, atBottom: Boolean, atLeft: Boolean, atRight: Boolean) {
        // Only atRight sets the flip.
        this.atEdge = atRight
    }
}
