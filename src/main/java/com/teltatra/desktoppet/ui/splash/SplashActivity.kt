/*
 * Runs the launch splash: it keeps the pet service running, decides which full-screen ad to load,
 * and drives a LoadingIndicator whose listener is this activity. init sets splashOnly,
 * firstLaunch, admobAppOpenEnabled and skipAd, then resets the indicator; that reset calls start
 * at once. start loads either the MAX ad or the app-open ad and passes end as the load callback.
 * end either shows the open ad, whose callback calls leadOn, or reveals the start button, whose
 * tap also calls leadOn. onStart and onStop keep AppLifecycleTracker's startedSplashes count
 * paired, and onStop halts the indicator's handler.
 */
package com.teltatra.desktoppet.ui.splash

import android.content.Intent
import android.os.SystemClock
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.teltatra.common.base.BaseBindingActivity
import com.teltatra.desktoppet.bidding.AdManager
import com.teltatra.desktoppet.bidding.AppLifecycleTracker
import com.teltatra.desktoppet.bidding.RemoteConfig
import com.teltatra.desktoppet.bidding.adapter.max.MaxIntAd
import com.teltatra.desktoppet.bidding.utils.EventLogger
import com.hiplay.pet.R
import app.config.AppConfig
import app.binding.ActivitySplashBinding
import loading.LoadingIndicator
import app.util.PetServiceController
import com.teltatra.desktoppet.ui.guide.Guide1Activity
import com.teltatra.desktoppet.ui.main.MainActivity

class SplashActivity: BaseBindingActivity<ViewBinding>(), LoadingIndicator.ProgressListener {

    /**
     * Set from the intent extra. When true, leadOn only finishes without opening another screen,
     * and end shows the open ad without checking isLoaded.
     */
    var splashOnly: Boolean = false
    /**
     * Copied from AppConfig.isFirstLaunch in init. A first launch always sets skipAd and routes
     * leadOn to Guide1Activity.
     */
    var firstLaunch: Boolean = true
    /**
     * Stays true unless remote config is read, which happens only on a start that is neither
     * splashOnly nor a first launch.
     */
    var admobAppOpenEnabled: Boolean = true
    /**
     * When true, start loads screenAd instead of the open ad, and end never shows the open ad.
     */
    var skipAd: Boolean = false
    /**
     * onProgress adds to the indicator's fakeProgress only while this is true.
     */
    var progressTicking = false
    /**
     * Assigned in init. onStop reads it, so init must have run before the first onStop.
     */
    lateinit var loadingIndicator: LoadingIndicator
    lateinit var screenAd: MaxIntAd

    // Binds the layout's views by hand and fails on the first missing required one
    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_splash, null, false)
        var id = R.id.bar
        val bar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.bar)
        if (bar != null) {
            id = R.id.barCt
            val barCt = ViewBindings.findChildViewById<FrameLayout>(view, R.id.barCt)
            if (barCt != null) {
                id = R.id.btn_start
                val btnStart = ViewBindings.findChildViewById<Button>(view, R.id.btn_start)
                if (btnStart != null) {
                    return ActivitySplashBinding(view as ConstraintLayout, bar, barCt, btnStart)
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * For a back key press this returns false without calling super.onKeyDown, so the activity's
     * default back handling is not started from here. All other keys go to super.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN) {
            when (keyCode) {
                KeyEvent.KEYCODE_BACK -> {
                    return false
                }
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onStart() {
        super.onStart()
        // Counts splash screens in the started state. onStop decrements the count, so each start
        // is matched by exactly one stop.
        AppLifecycleTracker.instance.startedSplashes++
    }

    override fun onStop() {
        super.onStop()
        AppLifecycleTracker.instance.startedSplashes--
        if (!loadingIndicator.stopped) {
            loadingIndicator.stopped = true
            loadingIndicator.handler.removeCallbacksAndMessages(null)
        }
    }

    override fun init() {
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        // 事件上报
        EventLogger.sendEvent("SplashPageView")

        // Called on every splash, splashOnly ones included, before any ad decision is made.
        PetServiceController.ensureServiceRunning()

        splashOnly = intent.getBooleanExtra("splashOnly", false)
        firstLaunch = AppConfig.isFirstLaunch
        // Remote config is read only for a regular start; a splashOnly start or a first launch
        // keeps the default of true.
        if (!splashOnly && !firstLaunch) {
            admobAppOpenEnabled = RemoteConfig.getConfig().optBoolean("admobAppOpenAd", true)
        }

        // Worked cases: first launch gives true whatever else holds; splashOnly gives false even
        // when the remote flag is off; a regular start with admobAppOpenAd false gives true; a
        // regular start with it true gives false.
        skipAd = firstLaunch || (!splashOnly && !admobAppOpenEnabled)
        // screenAd is created before the indicator block because that block calls start, which may
        // load screenAd straight away.
        screenAd = MaxIntAd(this, R.string.max_open, false)

        (binding as ActivitySplashBinding).button.setOnClickListener {
            leadOn()
        }
        // Inside apply, this is the indicator. Its timing is reset: an 8000 ms span, start time
        // and last tick both set to now, elapsed time 0 and fakeProgress 1. start is then called
        // directly, so the ad load begins before the first tick, and the indicator posts itself to
        // run after 10 ms.
        loadingIndicator = LoadingIndicator().apply {
            durationMs = 8000L
            listener = this@SplashActivity
            startTime = SystemClock.elapsedRealtime()
            lastTickTime = startTime
            elapsedTime = 0L
            fakeProgress = 1
            stopped = false
            listener.start()
            handler.postDelayed(this, 10L)
        }
    }

    /**
     * Chooses which ad to load. In both branches the load callback is end, so end decides what
     * happens next.
     */
    override fun start() {
        if (skipAd) {
            screenAd.load { this.end() }
        } else {
            AdManager.getOpenAd().load { this.end() }
        }
    }

    override fun end() {
        // Asks the shared interstitial to load, with no callback, before either branch below runs.
        AdManager.getInterstitial(this).load(null)
        // Cases: with skipAd set, the start button is shown. With splashOnly and skipAd not set,
        // the open ad is shown even if isLoaded is false. On a regular start, it is shown only
        // when isLoaded is true.
        if (!skipAd && (splashOnly || AdManager.getOpenAd().isLoaded)) {
            val opnTag = if (splashOnly) "opnSplashOnly" else "opnAppOpen"
            AdManager.getOpenAd().show(opnTag, this) { Log.d("SplashActivity", ": openAd 回调"); leadOn() }
        } else {
            (binding as ActivitySplashBinding).button.visibility = View.VISIBLE
            (binding as ActivitySplashBinding).frameLayout.visibility = View.GONE
        }
    }


    // A splash over a returning app closes; a cold start goes on to the onboarding the first time, else home.
    private fun leadOn() {
        if (!splashOnly) {
            startActivity(Intent(this, if (firstLaunch) Guide1Activity::class.java else MainActivity::class.java))
        }
        // finish runs on every path, so the splash is removed whether or not another screen was
        // started.
        finish()
    }

    /**
     * The bar shows percent measured against fakePercent on a 0 to 100 scale; for example, percent
     * 30 with fakePercent 60 sets the bar to 50. After 2000 ms, while progressTicking is on and
     * vipState holds true, each call adds 10 to the indicator's fakeProgress.
     */
    override fun onProgress(elapsedMs: Long, percent: Long, fakePercent: Long) {
        (binding as ActivitySplashBinding).progressBar.progress = (percent * 100.0f / fakePercent).toInt()
        // 两秒后，满足条件时再让进度补齐
        if (elapsedMs >= 2000 && progressTicking) {
            if (RemoteConfig.vipState.value == true) {
                loadingIndicator.fakeProgress += 10
            }
        }
    }
}
