/*
 * Works as a no-argument factory; callers receive Any and must cast it to ScreenReceiver.
 */
package app.util

import receiver.ScreenReceiver

object ScreenReceiverFactory : Function0<Any> {
    /**
     * Builds a new ScreenReceiver on every call; nothing is cached here.
     */
    override fun invoke(): Any = ScreenReceiver()
}
