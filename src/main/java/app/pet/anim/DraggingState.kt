/*
 * Defines the dragged pet pose, which ignores screen-edge flags and hands over to a falling pet
 * when it ends.
 */
package app.pet.anim

import app.pet.core.PetSprite
import app.pet.AnimationFrame
import app.pet.PetConfig
import pet.falling.FallingPet

class DraggingState(config: PetConfig) : PetSprite(config) {
    /**
     * Picked once per instance as 1 or 2, reported as the direction and passed on to the falling
     * pet, so the fall keeps the same variant.
     */
    private val variant = if (random.nextBoolean()) 1 else 2

    override fun getDirection(): Int = variant

    override fun getDirName(): String = "dragging"

    override fun isActive(): Boolean = false

    /**
     * Top, bottom and side flags have no effect while dragging.
     */
    override fun applyState(atTop: Boolean, atBottom: Boolean, atLeft: Boolean, atRight: Boolean) {
        return
    }

    override fun createNext(): PetSprite = FallingPet(variant, config)

    /**
     * Builds a 13-frame ping-pong strip: frames 0 to 6 and back to 0. Each frame lasts 8 except
     * the peak frame 6, which lasts 10. The frameCount argument does not change the result.
     */
    override fun createBehaviors(frameCount: Int): ArrayList<AnimationFrame> {
        val frames = ArrayList<AnimationFrame>()
        val dirName = getDirName()
        frames.add(AnimationFrame(dirName, 0, 0, 0, 8))
        frames.add(AnimationFrame(dirName, 0, 0, 1, 8))
        frames.add(AnimationFrame(dirName, 0, 0, 2, 8))
        frames.add(AnimationFrame(dirName, 0, 0, 3, 8))
        frames.add(AnimationFrame(dirName, 0, 0, 4, 8))
        frames.add(AnimationFrame(dirName, 0, 0, 5, 8))
        frames.add(AnimationFrame(dirName, 0, 0, 6, 10))
        frames.add(AnimationFrame(dirName, 0, 0, 5, 8))
        frames.add(AnimationFrame(dirName, 0, 0, 4, 8))
        frames.add(AnimationFrame(dirName, 0, 0, 3, 8))
        frames.add(AnimationFrame(dirName, 0, 0, 2, 8))
        frames.add(AnimationFrame(dirName, 0, 0, 1, 8))
        frames.add(AnimationFrame(dirName, 0, 0, 0, 8))
        return frames
    }
}
