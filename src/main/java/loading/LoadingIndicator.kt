/*
 * Drives progress by reposting itself on the main looper. startTime must be set, on the
 * elapsedRealtime clock, before the first run. Each tick reports the elapsed time and percent.
 * Ticking continues until the duration passes or stopped is set, in which case the next tick
 * returns without posting again.
 */
package loading

import android.os.Handler
import android.os.Looper
import android.os.SystemClock

/** The splash progress: ticks every 10 ms, reporting elapsed time and percent, until durationMs. */
class LoadingIndicator : Runnable {
    var durationMs: Long = 0L
    lateinit var listener: ProgressListener
    var startTime: Long = 0L
    var lastTickTime: Long = 0L
    var elapsedTime: Long = 0L
    var fakeProgress: Int = 1
    var stopped: Boolean = false
    val handler = Handler(Looper.getMainLooper())

    override fun run() {
        if (stopped) return
        lastTickTime = SystemClock.elapsedRealtime()
        elapsedTime = lastTickTime - startTime
        // For example, with durationMs 2000 and 500 ms elapsed, 500 * 100 / 2000 = 25. After 2600
        // ms the value is capped at 100.
        val percent = minOf(100L, elapsedTime * 100 / durationMs)
        // Percent is multiplied by fakeProgress, which starts at 1, so with the default value the
        // listener gets the plain percent.
        listener.onProgress(elapsedTime, percent * fakeProgress, fakeProgress.toLong())
        // The final tick is the one that reaches the duration; it reports 100 and then stops
        // without reposting.
        if (elapsedTime >= durationMs) {
            stopped = true
        } else {
            handler.postDelayed(this, 10L)
        }
    }

    interface ProgressListener {
        fun start()
        fun end()
        fun onProgress(elapsedMs: Long, percent: Long, fakePercent: Long)
    }
}
