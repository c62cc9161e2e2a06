/*
 * Pet sprite state that plays a fixed wink sequence and then hands over to a walking behavior
 * picked by the stored direction. It ignores edge contacts and always reports itself active.
 */
package app.pet

import app.pet.behavior.LeftWalkBehavior
import app.pet.behavior.RightWalkBehavior
import app.pet.core.PetSprite
import app.pet.AnimationFrame
import app.pet.PetConfig

class WinkState(@JvmField val direction: Int, config: PetConfig) : PetSprite(config) {
  /**
   * Left empty, so touching any edge has no effect during the wink.
   */
  override fun applyState(atTop: Boolean, atBottom: Boolean, atLeft: Boolean, atRight: Boolean) {}

  override fun getDirName(): String = "wink"
  override fun isActive(): Boolean = true

  /**
   * A direction of 1 gives LeftWalkBehavior, and any other value, 0 included, gives
   * RightWalkBehavior.
   */
  override fun createNext(): PetSprite {
    // Resume walking in the direction held before the wink
    return if (direction == 1) {
      LeftWalkBehavior(config)
    } else {
      RightWalkBehavior(config)
    }
  }

  /**
   * frameCount is unused, and the list always holds nine frames.
   */
  override fun createBehaviors(frameCount: Int): ArrayList<AnimationFrame> {
    val arr = ArrayList<AnimationFrame>()

    // The fourth argument steps 3, 2, 1, 0, 1, 2, 3, 4, 5, and the last argument is 8 except for
    // 16 at 0, 4 and 5.
    arr.add(AnimationFrame("wink", 0, 0, 3, 8))

    arr.add(AnimationFrame("wink", 0, 0, 2, 8))

    arr.add(AnimationFrame("wink", 0, 0, 1, 8))

    arr.add(AnimationFrame("wink", 0, 0, 0, 16))

    arr.add(AnimationFrame("wink", 0, 0, 1, 8))

    arr.add(AnimationFrame("wink", 0, 0, 2, 8))

    arr.add(AnimationFrame("wink", 0, 0, 3, 8))

    arr.add(AnimationFrame("wink", 0, 0, 4, 16))
    arr.add(AnimationFrame("wink", 0, 0, 5, 16))

    return arr
  }

  override fun getDirection(): Int = direction
}
