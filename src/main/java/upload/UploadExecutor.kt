/*
 * instance starts null and is volatile. Every object owns its own single-thread executor, so tasks
 * posted to it run one at a time, in order.
 */
package upload

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Holder of the single thread that posts event batches; created once, on first use.
 */
class UploadExecutor {
    @JvmField
    val executor: ExecutorService = Executors.newSingleThreadExecutor()

    companion object {
        @JvmField
        @Volatile
        var instance: UploadExecutor? = null
    }
}
