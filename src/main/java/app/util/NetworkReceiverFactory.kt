/*
 * Works as a no-argument factory; callers receive Any and must cast it to NetworkReceiver.
 */
package app.util

import receiver.NetworkReceiver

object NetworkReceiverFactory : Function0<Any> {
    /**
     * Builds a new NetworkReceiver on every call; nothing is cached here.
     */
    override fun invoke(): Any = NetworkReceiver()
}
