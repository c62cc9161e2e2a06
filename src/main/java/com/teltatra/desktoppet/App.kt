/*
 * Starts the process on application launch. onCreate runs once and sets up storage, analytics,
 * ads, billing, dependency injection, crash reporting, activity tracking and a periodic background
 * worker, mostly by assigning global singletons that other code reads. The order of steps matters:
 * instance and HiddenText.key are assigned before super.onCreate, and persistence is chosen before
 * Config.appContext is set. Work is spread over a config fetch thread, an IO coroutine for the
 * event SDK and a product query thread, so these can finish in any order after onCreate returns.
 */
package com.teltatra.desktoppet

import analytics.EventTracker
import android.app.Application
import androidx.multidex.MultiDex
import androidx.work.Configuration
import androidx.work.Constraints
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkSettings
import com.blankj.utilcode.util.AppUtils
import com.event.sdk.model.InitParams
import com.event.sdk.utils.EventHelper
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessaging
import com.teltatra.common.utils.SwapManager
import com.teltatra.desktoppet.bidding.AdsInitObserver
import com.teltatra.desktoppet.bidding.AppLifecycleTracker
import com.teltatra.desktoppet.bidding.AdManager
import com.teltatra.desktoppet.bidding.RemoteConfig
import com.teltatra.desktoppet.bidding.adapter.max.MaxAdapter
import com.teltatra.desktoppet.bidding.adapter.max.MaxInitListener
import com.teltatra.desktoppet.bidding.utils.BillingConnector
import com.teltatra.desktoppet.bidding.utils.ConfigFetchTask
import com.teltatra.desktoppet.bidding.utils.ConfigResponseHandler
import com.teltatra.desktoppet.bidding.utils.ConfigState
import com.teltatra.desktoppet.bidding.utils.DeviceInfo
import com.teltatra.desktoppet.bidding.utils.ProductDetailsQueryTask
import com.teltatra.desktoppet.work.PetServiceWorker
import com.hiplay.pet.R
import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.Logger
import com.tencent.mmkv.MMKV
import app.lifecycle.ActivityTracker as ActivityMonitorCallbacks
import app.lifecycle.TrackerState as ActivityMonitor
import core.Base64Util
import core.ConfigPrefs
import cpu.updateCpuUsage
import crash.CrashHandler
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.util.concurrent.TimeUnit
import kotlin.properties.Delegates
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import app.di.AppModules
import helpers.HiddenText
import app.persistence.PersistedProperty as Config
import app.persistence.MmkvPersistence
import app.persistence.SharedPreferencesPersistence
import app.config.AppConfig as AppPrefs

class App : Application(), Configuration.Provider {

    // WorkManager starts on demand from this configuration (there is no manifest initializer).
    override val workManagerConfiguration: Configuration get() = Configuration.Builder().build()

    override fun onCreate() {
        // Assigned first so that any code run later in startup can read App.instance; reading it
        // earlier throws, because of the notNull delegate.
        instance = this
        HiddenText.key = "comhellobuddy".toByteArray()
        super.onCreate()

        val remoteConfig = ConfigState()
        // When rewards are disabled, the user is treated as VIP from launch onwards.
        if (!RemoteConfig.isRewardEnabled()) {
            RemoteConfig.vipState.value = true
        }

        // Create a new DeviceInfo instance
        val deviceInfo = DeviceInfo("config")

        // Handle ConfigFetchResponse
        val responseHandler = ConfigResponseHandler(remoteConfig)

        // Create a new ConfigFetchTask instance with deviceInfo and responseHandler as parameters
        val configFetchTask = ConfigFetchTask(deviceInfo, responseHandler)

        // Run the ConfigFetchTask in a new thread
        Thread(configFetchTask).start()

        // UnsatisfiedLinkError is an Error, not an Exception, so it needs its own catch; without
        // it, a failed load of the MMKV native library would crash startup instead of falling back
        // to SharedPreferences.
        Config.persistence =  try {
            // 1. Initialization mmkv
            MMKV.initialize(this, applicationInfo.dataDir + "/mmkv/")
            MmkvPersistence()
        } catch (e: UnsatisfiedLinkError) {
            e.printStackTrace()
            SharedPreferencesPersistence()
        } catch (e: Exception) {
            e.printStackTrace()
            SharedPreferencesPersistence()
        }
        Config.appContext = applicationContext


        // Creates the ConfigPrefs singleton only if nothing has set it yet, so an existing
        // instance is kept.
        if (ConfigPrefs.instance == null) {
            ConfigPrefs.instance = ConfigPrefs()
        }
        getSharedPreferences("app_shared_preference", MODE_PRIVATE).edit()


        val params: InitParams = InitParams.Builder()
            .setBaseUrl("https://events.example/")
            .setSecretKey(getEventHash() ?: "")
            .setIsShowLog(false)
            .build()

        // getAndSet returns the old flag, so only the first caller sees false and runs
        // EventHelper.init; any later call skips it.
        if (!EventTracker.initialized.getAndSet(true)) {
            EventHelper.init(params)
        }

        // This runs on IO because InitEventSdkTask makes a blocking advertising-id call,
        // which Play services rejects on the main thread.
        GlobalScope.launch(Dispatchers.IO) {
            InitEventSdkTask(this@App).run()
        }

        Logger.addLogAdapter(AndroidLogAdapter())
        MultiDex.install(this)
        startKoin {
            androidContext(this@App)
            modules(AppModules.modules)
        }

        // The new handler is given the previously installed default handler.
        Thread.setDefaultUncaughtExceptionHandler(CrashHandler(Thread.getDefaultUncaughtExceptionHandler()))

        AppLifecycleTracker.instance = AppLifecycleTracker(this)

        //Initialization max ad sdk
        val context = AdManager.getApp()
        // HiddenText.key is assigned at the top of onCreate, before HiddenText.text is called here.
        MaxAdapter.sdk = AppLovinSdk.getInstance(
            HiddenText.text(context.getString(R.string.max_key)),
            AppLovinSdkSettings(context),
            context
        )
        MaxAdapter.sdk.setMediationProvider("max")
        MaxAdapter.sdk.initializeSdk(MaxInitListener())
        // observeForever has no lifecycle owner, so this observer stays registered for the whole
        // process.
        MaxAdapter.sdkReady.observeForever(AdsInitObserver())

        try {
            // The billing context is set before the purchases query thread starts (restores VIP).
            BillingConnector.appContext = this
            Thread(ProductDetailsQueryTask(androidx.work.impl.model.a_2(16))).start()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        registerActivityLifecycleCallbacks(SwapManager)
        // compareAndSet lets only one registration of ActivityMonitorCallbacks happen, even if
        // this code runs again.
        if (ActivityMonitor.initialized.compareAndSet(false, true)) {
            registerActivityLifecycleCallbacks(ActivityMonitorCallbacks())
        }

        updateCpuUsage()

        // Checks two package names; the flag is written only when it is not already true and is
        // never reset to false here.
        if (AppUtils.getAppInfo("com.facebook.katana") != null || AppUtils.getAppInfo("com.facebook.lite") != null) {
            if (!AppPrefs.facebookInstalled) {
                AppPrefs.facebookInstalled = true
            }
        }

        enableCrashlytics()

        // Get the WorkManager instance
        val workManager = WorkManager.getInstance(this)

        // Cancel any existing work
        workManager.cancelAllWork()

        // Create new constraints
        val constraints = Constraints.Builder().build()

        // Create a periodic work request
        val periodicWorkRequest = PeriodicWorkRequest.Builder(
            PetServiceWorker::class.java, 60, TimeUnit.MINUTES
        )
            .setConstraints(constraints)
            .addTag("CpuWorker")
            .build()

        // Enqueue the periodic work request
        workManager.enqueue(periodicWorkRequest)

        //Firebase messages
        FirebaseMessaging.getInstance().token.addOnCompleteListener { }

        // Subscribe to topic
        FirebaseMessaging.getInstance().subscribeToTopic("all0").addOnCompleteListener { }
    }

    // Decodes the event SDK secret: Base64, then XOR of every byte with each char of "pet"
    private fun getEventHash(): String? {
        return try {
            val bytes = Base64Util.decode("A1NRV1FWWAVZBQRRVlJUVg==".toByteArray(Charset.forName("UTF-8")))
            // Each byte is XORed with 'p', then 'e', then 't'; since XOR is associative, this
            // equals one XOR with the combined value of the three chars.
            for (i in bytes.indices) {
                for (j in 0 until 3) {
                    bytes[i] = ("pet"[j].code.toByte().toInt() xor bytes[i].toInt()).toByte()
                }
            }
            String(bytes, StandardCharsets.UTF_8)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }


    companion object {
        /**
         * Delegates.notNull throws IllegalStateException if instance is read before onCreate
         * assigns it.
         */
        var instance: App by Delegates.notNull()
    }

    private fun enableCrashlytics() {
        // Turns collection on at runtime, after the default uncaught-exception handler has already
        // been replaced.
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
    }
}
