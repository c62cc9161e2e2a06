/*
 * Holds the service context and seven broadcast receivers. Each receiver is built by its factory
 * only when its value is first read, then cast to BroadcastReceiver.
 */
package app.util

import android.content.BroadcastReceiver
import android.content.Context
import com.teltatra.desktoppet.service.PetService

class PetServiceComponents(context: PetService) {
    val context: Context = context
    /**
     * If a factory returned something other than a BroadcastReceiver, the cast would throw at that
     * first read, not at construction.
     */
    val packageReceiver = lazy { PackageReceiverFactory.invoke() as BroadcastReceiver }
    val networkReceiver = lazy { NetworkReceiverFactory.invoke() as BroadcastReceiver }
    val batteryReceiver = lazy { BatteryReceiverFactory.invoke() as BroadcastReceiver }
    val userPresentReceiver = lazy { UserPresentReceiverFactory.invoke() as BroadcastReceiver }
    val powerReceiver = lazy { PowerReceiverFactory.invoke() as BroadcastReceiver }
    val topPermissionReceiver = lazy { TopPermissionReceiverFactory.invoke() as BroadcastReceiver }
    val screenReceiver = lazy { ScreenReceiverFactory.invoke() as BroadcastReceiver }
}
