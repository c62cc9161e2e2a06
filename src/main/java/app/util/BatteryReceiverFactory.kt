/*
 * Works as a no-argument factory; callers receive Any and must cast it to BatteryReceiver.
 */
package app.util

import receiver.BatteryReceiver

object BatteryReceiverFactory : Function0<Any> {
    /**
     * Builds a new BatteryReceiver on every call; nothing is cached here.
     */
    override fun invoke(): Any = BatteryReceiver()
}
