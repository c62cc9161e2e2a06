package util.random

import com.teltatra.desktoppet.app.suppress.PlatformSupport
import java.io.Serializable

public abstract class RandomSource {

	/**
	 * Returns the next random Int.
	 */
	public abstract fun nextInt(): Int

	/**
	 * Returns the next random Int from 0 (inclusive) to [until] (exclusive).
	 */
	public abstract fun nextInt(until: Int): Int

	/**
	 * Returns the next random Boolean.
	 */
	public abstract fun nextBoolean(): Boolean

	public companion object {

		/**
		 * Resolved once, when the companion object is first initialized. Every SerializableRandom
		 * call goes through it.
		 */
		@JvmField
		public val delegate: RandomSource = PlatformSupport.implementation.defaultRandom()

		/** Shared instance that forwards every call to [delegate]. */
		@JvmField
		public val instance: SerializableRandom = SerializableRandom()
	}

	/**
	 * Holds no state of its own, so serializing it carries no generator state. Every call reads
	 * the shared delegate.
	 */
	public class SerializableRandom : RandomSource(), Serializable {

		override fun nextInt(): Int {
			return delegate.nextInt()
		}

		override fun nextInt(until: Int): Int {
			return delegate.nextInt(until)
		}

		override fun nextBoolean(): Boolean {
			return delegate.nextBoolean()
		}
	}
}
