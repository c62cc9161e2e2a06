package app.pet.behavior2

import app.pet.core.PetSprite
import app.pet2.PetConfig
import pet.falling.FallingPet

abstract class ClimbCeilingBase(config: PetConfig) : PetSprite(config) {
    final override fun isActive(): Boolean {
        return false
    }

    final override fun getDirName(): String {
        return "climb_ceiling"
    }

    /**
     * The owner is a new FallingPet facing this sprite's direction.
     */
    final override fun getOwner(): PetSprite {
        return FallingPet(getDirection(), config)
    }

    /**
     * Waits one or two units, since nextInt(2) returns 0 or 1.
     */
    final override fun getStartDelay(): Int {
        return random.nextInt(2) + 1
    }
}
