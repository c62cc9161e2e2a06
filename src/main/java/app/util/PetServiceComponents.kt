package app.util

import android.content.BroadcastReceiver
import android.content.Context
import com.teltatra.desktoppet.service.PetService

class PetServiceComponents(context: PetService) {
    val context: Context = context
    /**
     * Each lazy runs its factory once, on first access, so unused prototypes are never built.
     */
    val packageReceiver = lazy { ThirdPrototypeFactory.invoke() as BroadcastReceiver }
    val networkReceiver = lazy { DefaultPrototypeFactory.invoke() as BroadcastReceiver }
    val batteryReceiver = lazy { FourthPrototypeFactory.invoke() as BroadcastReceiver }
    val userPresentReceiver = lazy { SeventhPrototypeFactory.invoke() as BroadcastReceiver }
    val powerReceiver = lazy { SecondPrototypeFactory.invoke() as BroadcastReceiver }
    val topPermissionReceiver = lazy { FifthPrototypeFactory.invoke() as BroadcastReceiver }
    val screenReceiver = lazy { SixthPrototypeFactory.invoke() as BroadcastReceiver }
}
