/*
 * Records activity lifecycle events into shared singletons. Every activity creation stamps
 * AppConfig.lastCarepopupTimestamp with the wall clock. Resume and pause keep TrackerState's
 * current activity and its count of resumed activities up to date.
 */
package app.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.config.AppConfig
import java.lang.ref.WeakReference

class ActivityTracker : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        val now = System.currentTimeMillis()
        AppConfig.lastCarepopupTimestamp = now
    }

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {
        // The weak reference lets the activity be garbage collected, and it stays set after pause.
        TrackerState.currentActivity = WeakReference(activity)
        TrackerState.resumedCount.incrementAndGet()
    }

    override fun onActivityPaused(activity: Activity) {
        // Clamped back to zero when a pause arrives with no counted resume.
        if (TrackerState.resumedCount.decrementAndGet() < 0) TrackerState.resumedCount.set(0)
    }

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
