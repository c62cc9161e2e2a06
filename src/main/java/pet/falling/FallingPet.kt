/*
 * A PetSprite state for a pet in mid-fall: it reports itself inactive, builds its frames from
 * "falling" entries, and names a BounceAnimation with the same direction as its next sprite.
 * Direction is picked at random as 1 or 2, unless the two-argument constructor overwrites it.
 */
package pet.falling

import app.pet.animation.BounceAnimation
import app.pet.core.PetSprite
import app.pet.AnimationFrame
import app.pet.PetConfig

class FallingPet : PetSprite {
    private var direction = if (random.nextBoolean()) 1 else 2

    override fun isActive(): Boolean = false


    constructor(config: PetConfig) : super(config)

    constructor(direction: Int, config: PetConfig) : this(config) {
        this.direction = direction
    }

    override fun applyState(
        active: Boolean,
        isFalling: Boolean,
        isMoving: Boolean,
        pat3: Boolean
    ) {
        atEdge = isFalling
    }

    override fun getDirName(): String {
        return "falling"
    }

    override fun createBehaviors(iterations: Int): ArrayList<AnimationFrame> {
        return ArrayList<AnimationFrame>().apply {
            repeat(iterations) {
                // Frame indices run from 0 to iterations minus 1, and iterations of 0 gives an
                // empty list.
                add(AnimationFrame("falling", 0, 15, it))
            }
        }
    }

    override fun getDirection(): Int {
        return direction
    }

    override fun createNext(): PetSprite {
        return BounceAnimation(direction, config)
    }
}
