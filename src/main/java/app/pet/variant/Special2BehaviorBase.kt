/*
 * Fixes what all special2 sprites share: the folder name, active hand-over through createNext, and
 * no edge handling. A pet started with source 2 keeps repeating its special2 animation.
 */
package app.pet.variant

import app.pet.core.PetSprite
import app.pet.PetConfig

abstract class Special2BehaviorBase(config: PetConfig) : PetSprite(config) {

    /**
     * Only specialType 2 gets the 999999 delay; every other type starts at 0.
     */
    final override fun getExtraPasses(): Int =
        if (config.specialType == 2) 999999 else 0

    final override fun getDirName(): String = "special2"

    final override fun isActive(): Boolean = true

    final override fun applyState(isDragging: Boolean, isPaused: Boolean, isAutoRest: Boolean, isAnimationPaused: Boolean) {}
}
