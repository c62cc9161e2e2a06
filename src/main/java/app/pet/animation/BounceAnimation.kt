package app.pet.animation

import app.pet.behavior.LeftWalkBehavior
import app.pet.behavior.RightWalkBehavior
import app.pet.core.PetSprite
import app.pet.AnimationFrame
import app.pet.PetConfig

//跳跃
class BounceAnimation(private val direction: Int, petConfig: PetConfig) : PetSprite(petConfig) {

    /**
     * Screen edges are ignored, so the bounce plays its frames the same way whatever is touched.
     */
    override fun applyState(atTop: Boolean, atBottom: Boolean, atLeft: Boolean, atRight: Boolean) {
    }

    override fun getDirName(): String {
        return "bounce"
    }

    /**
     * Two frames of 10 each with index 0 then 1; the frameCount argument is not used.
     */
    override fun createBehaviors(frameCount: Int): ArrayList<AnimationFrame> {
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
