package app.pet.creep

import app.pet.core.PetSprite
import app.pet.PetConfig

abstract class AbstractCreepPet(petConfig: PetConfig) : PetSprite(petConfig) {

    override fun getDirName(): String = "creep"

    /**
     * Every creep sprite inherits this false value and the shared "creep" directory.
     */
    override fun isActive(): Boolean = false
}
