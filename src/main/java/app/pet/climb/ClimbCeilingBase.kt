/*
 * Base for ceiling-climb sprites. It reports itself as not active, names climb_ceiling as its
 * directory, and always hands off to a falling pet.
 */
package app.pet.climb

import app.pet.core.PetSprite
import app.pet.PetConfig
import pet.falling.FallingPet

abstract class ClimbCeilingBase(config: PetConfig) : PetSprite(config) {
    final override fun isActive(): Boolean {
        return false
    }

    final override fun getDirName(): String {
        return "climb_ceiling"
    }

    /**
     * The pick is a new FallingPet facing this sprite's direction.
     */
    final override fun pickNext(): PetSprite {
        return FallingPet(getDirection(), config)
    }

    final override fun getExtraPasses(): Int {
        // nextInt(2) yields 0 or 1, so there are one or two extra passes.
        return random.nextInt(2) + 1
    }
}
