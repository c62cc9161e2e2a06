/*
 * Tracks how many activities are currently resumed, using only the resume and pause callbacks;
 * every other lifecycle callback is empty.
 */
package com.teltatra.common.utils

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.LifecycleObserver

object SwapManager : LifecycleObserver, Application.ActivityLifecycleCallbacks {

    /**
     * Starts at 0; resuming two activities and pausing one leaves 1, and 0 means no activity is
     * resumed.
     */
    var resumedCount: Int = 0

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

    }

    override fun onActivityStarted(activity: Activity) {

    }

    override fun onActivityResumed(activity: Activity) {
        resumedCount++
    }

    override fun onActivityPaused(activity: Activity) {
        resumedCount--
    }

    override fun onActivityStopped(activity: Activity) {

    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityDestroyed(activity: Activity) {

    }
}
