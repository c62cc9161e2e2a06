package app.pet.behavior

import app.pet.WinkState
import app.pet.action.AttackBehavior
import app.pet.action.SleepBehavior
import app.pet.core.PetSprite
import app.pet.creep.CreepStageOne
import app.pet.creep.CreepStageTwo
import app.pet.food.FoodBehavior
import app.pet.jump.JumpLeftBehavior
import app.pet.jump.JumpRightBehavior
import app.pet.variant.SpecialPetTypeOne
import app.pet.variant.SpecialPetTypeTwo
import app.pet.variant.SpecialPetVariantOne
import app.pet.variant.SpecialPetVariantTwo
import app.pet2.PetConfig

abstract class BasePetBehavior(config: PetConfig) : PetSprite(config) {

    final override fun isActive(): Boolean = false
    /**
     * Always 2 or 3, since nextInt(2) returns 0 or 1.
     */
    final override fun getStartDelay(): Int = random.nextInt(2) + 2

    final override fun getOwner(): PetSprite {
        val list = mutableListOf<PetSprite>()
        val c = config
        list.add(AttackBehavior(getDirection(), c))
        list.add(WinkState(getDirection(), c))
        list.add(SleepBehavior(getDirection(), c))
        list.add(FoodBehavior(getDirection(), c))

        list.add(if (getDirection() == 1) JumpLeftBehavior(c) else JumpRightBehavior(c))

        // Each zero flag adds one candidate; with both zero and stage not 3 there are 8, each
        // picked with chance 1/8.
        if (c.specialState == 0) {
            list.add(if (getDirection() == 1) SpecialPetVariantOne(c) else SpecialPetVariantTwo(c))
        }

        if (c.variantState == 0) {
            list.add(if (getDirection() == 1) SpecialPetTypeOne(c) else SpecialPetTypeTwo(c))
        }

        // Stage 3 leaves out the creep behavior, so the draw is from the rest only.
        if (c.stage == 3) {
            return list[random.nextInt(list.size)]
        }
        list.add(if (getDirection() == 1) CreepStageOne(c) else CreepStageTwo(c))
        return list[random.nextInt(list.size)]
    }
}
