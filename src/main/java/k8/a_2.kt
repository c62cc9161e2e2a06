/*
 * Overrides e so that each call returns the calling thread's ThreadLocalRandom.
 */
package k8

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class a_2 : j8.a_2() {
    override fun e(): Random = ThreadLocalRandom.current()
}
