package app.pet.animation

import app.pet.behavior.LeftWalkBehavior
import app.pet.behavior.RightWalkBehavior
import app.pet.core.PetSprite
import app.pet2.AnimationFrame
import app.pet2.PetConfig

//跳跃
class BounceAnimation(private val direction: Int, petConfig: PetConfig) : PetSprite(petConfig) {

    /**
     * Direction keys are ignored, so the bounce plays its frames the same way whatever is pressed.
     */
    override fun applyState(up: Boolean, down: Boolean, left: Boolean, right: Boolean) {
    }

    override fun getDirName(): String {
        return "bounce"
    }

    /**
     * Two frames of 10 each with index 0 then 1; the direction argument is not used.
     */
    override fun createBehaviors(direction: Int): ArrayList<AnimationFrame> {
        return arrayListOf(
            AnimationFrame("bounce", 0, 0, 0, 10),
            AnimationFrame("bounce", 0, 0, 1, 10),
        )

    }


    override fun getDirection(): Int = direction

    override fun isActive(): Boolean {
        return true
    }

    /**
     * After bouncing, the pet walks left or right with even odds.
     */
    override fun createNext(): PetSprite {
        return if (random.nextBoolean()){
            LeftWalkBehavior(config)
        } else {
            RightWalkBehavior(config)
        }
    }

}
