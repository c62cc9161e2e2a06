/*
 * Holds the per-application reset and the provider start that the start-up tests need.
 * NewProcess's onSetupApplicationState runs before each test's application is set up.
 * startProviders is called afterwards by tests that launch the app, creating the providers on top
 * of that reset state.
 */
package com.teltatra.desktoppet

import android.content.ContentProvider
import android.content.pm.PackageManager
import ads.AppOpenAdManager
import androidx.lifecycle.LifecycleRegistry
import app.util.PetServiceController
import com.event.sdk.model.BaseRequestParams
import com.event.sdk.utils.EventHelper
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.AppInitializer
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * The host's part that Robolectric skips. Robolectric runs every test's application in one process;
 * a device starts each launch in a new one. Before each application this resets what a new process
 * has fresh and the app does not set itself: androidx startup's components, the process lifecycle, the
 * shared open ad, the pet service's start, the event SDK's promo params.
 */
class NewProcess : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        // Nulling sInstance makes the next AppInitializer use build a new instance with no
        // components recorded as initialised, so the startup provider runs its initializers again.
        AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        val owner = ProcessLifecycleOwner.get()
        // The private fields are given a new registry and the counter and flag values of a freshly
        // created owner, so the first started activity sends ON_START again. If any field is
        // renamed, getDeclaredField throws.
        val fresh = mapOf("registry" to LifecycleRegistry(owner), "startedCounter" to 0, "resumedCounter" to 0,
            "pauseSent" to true, "stopSent" to true)
        for ((name, value) in fresh) {
            ProcessLifecycleOwner::class.java.getDeclaredField(name).apply { isAccessible = true }.set(owner, value)
        }
        AppOpenAdManager.ad = null // a new process has loaded no open ad
        PetServiceController.startingService.set(false) // nor started the pet service
        EventHelper.requestParams = BaseRequestParams.Builder().build() // nor set its promo params
    }
}

/** Creates the manifest's providers as a device does when the process starts (androidx startup among them). */
fun startProviders() {
    val app = RuntimeEnvironment.getApplication()
    // GET_PROVIDERS fills in providers; the !! throws if the manifest declares none.
    for (info in app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers!!) {
        @Suppress("UNCHECKED_CAST")
        Robolectric.buildContentProvider(Class.forName(info.name) as Class<ContentProvider>).create(info)
    }
}
