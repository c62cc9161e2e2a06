/*
 * Works as a no-argument factory; callers receive Any and must cast it to TopPermissionReceiver.
 */
package app.util

import receiver.TopPermissionReceiver

object TopPermissionReceiverFactory : Function0<Any> {
    /**
     * Builds a new TopPermissionReceiver on every call; nothing is cached here.
     */
    override fun invoke(): Any = TopPermissionReceiver()
}
