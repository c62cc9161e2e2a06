package app.pet.creep

import app.pet.core.PetSprite
import app.pet2.PetConfig

abstract class AbstractCreepPet(petConfig: PetConfig) : PetSprite(petConfig) {

    override val dirName: String
        get() = "creep"

    /**
     * Every creep stage inherits this false value and the shared "creep" directory.
     */
    override val isActive: Boolean
        get() = false
}
