/*
 * Shared rules for walking sprites. isActive is false and pickNext never returns null. So at the
 * end of a pass the engine always takes pickNext and never createNext, while an edge still hands
 * over through createNext. The draw always has 5 fixed candidates, plus up to 2 special ones and
 * creep, which gives 5 to 8. For example, with both locks nonzero and stage 3, each of the 5 is
 * picked with chance 1/5.
 */
package app.pet.behavior

import app.pet.WinkState
import app.pet.action.AttackBehavior
import app.pet.action.SleepBehavior
import app.pet.core.PetSprite
import app.pet.creep.CreepLeftBehavior
import app.pet.creep.CreepRightBehavior
import app.pet.food.FoodBehavior
import app.pet.jump.JumpLeftBehavior
import app.pet.jump.JumpRightBehavior
import app.pet.variant.Special2LeftBehavior
import app.pet.variant.Special2RightBehavior
import app.pet.variant.SpecialLeftBehavior
import app.pet.variant.SpecialRightBehavior
import app.pet.PetConfig

abstract class BaseWalkBehavior(config: PetConfig) : PetSprite(config) {

    final override fun isActive(): Boolean = false
    /**
     * Always 2 or 3, since nextInt(2) returns 0 or 1.
     */
    final override fun getExtraPasses(): Int = random.nextInt(2) + 2

    final override fun pickNext(): PetSprite {
        // New candidate instances are built on every call, all facing this walker's direction.
        val list = mutableListOf<PetSprite>()
        val c = config
        list.add(AttackBehavior(getDirection(), c))
        list.add(WinkState(getDirection(), c))
        list.add(SleepBehavior(getDirection(), c))
        list.add(FoodBehavior(getDirection(), c))

        // Direction 1 jumps left; any other value jumps right.
        list.add(if (getDirection() == 1) JumpLeftBehavior(c) else JumpRightBehavior(c))

        // Each zero flag adds one candidate; with both zero and stage not 3 there are 8, each
        // picked with chance 1/8.
        if (c.specialLock == 0) {
            list.add(if (getDirection() == 1) SpecialLeftBehavior(c) else SpecialRightBehavior(c))
        }

        if (c.special2Lock == 0) {
            list.add(if (getDirection() == 1) Special2LeftBehavior(c) else Special2RightBehavior(c))
        }

        // Stage 3 leaves out the creep behavior, so the draw is from the rest only.
        if (c.stage == 3) {
            // Here the list holds 5 to 7 entries, each equally likely.
            return list[random.nextInt(list.size)]
        }
        list.add(if (getDirection() == 1) CreepLeftBehavior(c) else CreepRightBehavior(c))
        // Without stage 3, creep is added last, so the list holds 6 to 8 entries.
        return list[random.nextInt(list.size)]
    }
}
