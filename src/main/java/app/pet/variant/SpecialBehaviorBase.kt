/*
 * Fixes what all special sprites share: the folder name, active hand-over through createNext, and
 * no edge handling. A pet started with source 1 keeps repeating its special animation.
 */
package app.pet.variant

import app.pet.core.PetSprite
import app.pet.PetConfig

abstract class SpecialBehaviorBase(config: PetConfig) : PetSprite(config) {

    /**
     * Same shape as Special2BehaviorBase, but here only specialType 1 gets the 999999 delay; other types
     * start at 0.
     */
    final override fun getExtraPasses(): Int =
        if (config.specialType == 1) 999999 else 0

    final override fun getDirName(): String = "special"

    final override fun isActive(): Boolean = true

    final override fun applyState(isDragging: Boolean, isPaused: Boolean, isAutoRest: Boolean, isAnimationPaused: Boolean) {}
}
