package x0

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Holder of the single thread that posts event batches; created once, on first use.
 */
class b_2 {
    @JvmField
    val a: ExecutorService = Executors.newSingleThreadExecutor()

    companion object {
        @JvmField
        @Volatile
        var b: b_2? = null
    }
}
