/*
 * Works as a no-argument factory; callers receive Any and must cast it to PowerReceiver.
 */
package app.util

import receiver.PowerReceiver

object PowerReceiverFactory : Function0<Any> {
    /**
     * Builds a new PowerReceiver on every call; nothing is cached here.
     */
    override fun invoke(): Any = PowerReceiver()
}
