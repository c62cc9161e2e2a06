package app.pet

/**
 * One frame of a sprite: the file index step in dir, shown for ticks engine ticks, moving the pet by
 * dx, dy pixels each tick.
 */
data class AnimationFrame(val dir: String, val dx: Int, val dy: Int, val step: Int, val ticks: Int = 8)
