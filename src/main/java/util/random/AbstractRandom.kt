/*
 * Forwards RandomSource calls to the java.util.Random a subclass supplies through random; these
 * overrides are final.
 */
package util.random

import java.util.Random

abstract class AbstractRandom : RandomSource() {

	abstract val random: Random

	final override fun nextBoolean(): Boolean {
		return random.nextBoolean()
	}

	final override fun nextInt(): Int {
		return random.nextInt()
	}

	final override fun nextInt(bound: Int): Int {
		return random.nextInt(bound)
	}
}
