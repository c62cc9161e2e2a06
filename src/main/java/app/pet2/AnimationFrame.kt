package app.pet2

/**
 * One frame of a sprite: the file index step in dir, shown for frames ticks, moving the pet by
 * dx, dy pixels each tick.
 */
data class AnimationFrame(val dir: String, val dx: Int, val dy: Int, val step: Int, val frames: Int = 8)
