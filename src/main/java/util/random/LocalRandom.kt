/*
 * Gives each thread its own java.util.Random, created on that thread's first use.
 */
package util.random

import java.util.Random

class LocalRandom : AbstractRandom() {

	// One Random instance per thread
	val storage: ThreadLocal<Random> = object : ThreadLocal<Random>() {
		override fun initialValue(): Random = Random()
	}

	override val random: Random
		get() = storage.get()
}
