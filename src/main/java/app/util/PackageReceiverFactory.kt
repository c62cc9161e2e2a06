/*
 * Works as a no-argument factory; callers receive Any and must cast it to PackageReceiver.
 */
package app.util

import receiver.PackageReceiver

object PackageReceiverFactory : Function0<Any> {
    /**
     * Builds a new PackageReceiver on every call; nothing is cached here.
     */
    override fun invoke(): Any = PackageReceiver()
}
