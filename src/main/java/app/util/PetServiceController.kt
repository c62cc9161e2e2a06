/*
 * Starts and messages the pet background service through intents that carry an action and, for add
 * and remove, a pet_id extra. ensureServiceRunning scans the running services for the service
 * class. If the class is found, or a start is already flagged in startingService, it sends a
 * refresh action instead of a start. The other calls go through startServiceSafely, which uses the
 * foreground-start API on API 26 and later and swallows any failure.
 */
package app.util

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Build
import com.blankj.utilcode.util.Utils
import com.teltatra.desktoppet.App
import com.teltatra.desktoppet.service.PetService
import java.util.concurrent.atomic.AtomicBoolean

object PetServiceController {
    /**
     * Marks a start request as in flight so that repeated calls send refresh instead. It is set
     * before starting and cleared here only when the start throws.
     */
    val startingService = AtomicBoolean(false)

    fun startServiceSafely(intent: Intent) {
        try {
            val context = App.instance
            if (Build.VERSION.SDK_INT >= 26) {
                // From API 26 a background app cannot rely on startService, and a service started
                // this way must call startForeground soon after.
                context.startForegroundService(intent)
            } else {
                context.startService(intent)
            }
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
    }

    fun createServiceIntent() : Intent {
        val context = App.instance
        return Intent(context, PetService::class.java)
    }

    fun ensureServiceRunning() {
        val context = App.instance
        val serviceClassName = PetService::class.java.name
        var isRunning = false
        // A failure during the scan is ignored and leaves isRunning false, so a start is attempted
        // below.
        try {
            val activityManager = Utils.getApp().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // On recent Android versions this list holds only the caller's own services, which is
            // enough to find PetService.
            val serviceInfoList = activityManager.getRunningServices(Int.MAX_VALUE)
            if (serviceInfoList != null && serviceInfoList.isNotEmpty()) {
                for (i in serviceInfoList) {
                    if (serviceClassName == i.service.className) {
                        isRunning = true
                        break
                    }
                }
            }
        } catch (exception: Exception) {
        }
        // Already running or a start is in progress: only ask the service to refresh
        if (isRunning || startingService.get()) {
            val intent = createServiceIntent()
            intent.action = "com.teltatra.desktoppet.refresh.trigger"
            startServiceSafely(intent)
            return
        }
        try {
            startingService.set(true)
            val intent = createServiceIntent()
            intent.action = "com.teltatra.desktoppet.start"
            if (Build.VERSION.SDK_INT >= 26) {
                // This calls the context directly rather than startServiceSafely, so the catch
                // below sees a failure and can clear the flag.
                context.startForegroundService(intent)
            } else {
                context.startService(intent)
            }
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
            startingService.set(false)
        }
    }

    fun addPet(petId: Int) {
        val intent = createServiceIntent()
        intent.putExtra("pet_id", petId)
        intent.action = "com.teltatra.desktoppet.add"
        PetServiceController.startServiceSafely(intent)
    }

    fun removePet(petId: Int) {
        val intent = createServiceIntent()
        intent.putExtra("pet_id", petId)
        intent.action = "com.teltatra.desktoppet.remove"
        startServiceSafely(intent)
    }
}
