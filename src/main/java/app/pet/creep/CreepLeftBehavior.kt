/*
 * Creeps left in a fixed five-frame cycle and ignores the frame count it is given. At 8 ticks per
 * frame, one pass lasts 40 ticks and moves 40 px at speed 1. Reaching the left edge sets atEdge,
 * and the engine turns the pet through LeftTurnBehavior, which then walks right.
 */
package app.pet.creep

import app.pet.core.PetSprite
import app.pet.turn.LeftTurnBehavior
import app.pet.AnimationFrame
import app.pet.PetConfig

class CreepLeftBehavior(petConfig: PetConfig) : AbstractCreepPet(petConfig) {

    override fun getDirection(): Int = 1

    override fun createNext(): PetSprite {
        // When creeping left finishes, a LeftTurnBehavior takes over.
        return LeftTurnBehavior(config)
    }

    override fun createBehaviors(frameCount: Int): ArrayList<AnimationFrame> {
        val frames = ArrayList<AnimationFrame>()

        // Five entries, each with fourth argument alternating 0 and 1, starting and ending on 0.
        frames.add(AnimationFrame("creep", -1, 0, 0, 8))
        frames.add(AnimationFrame("creep", -1, 0, 1, 8))
        frames.add(AnimationFrame("creep", -1, 0, 0, 8))
        frames.add(AnimationFrame("creep", -1, 0, 1, 8))
        frames.add(AnimationFrame("creep", -1, 0, 0, 8))

        return frames
    }

    override fun applyState(atTop: Boolean, atBottom: Boolean, atLeft: Boolean, atRight: Boolean) {
        // Only atLeft sets the flip; creeping right reads atRight instead.
        this.atEdge = atLeft
    }
}
