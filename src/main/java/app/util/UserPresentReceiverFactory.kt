/*
 * Works as a no-argument factory; callers receive Any and must cast it to UserPresentReceiver.
 */
package app.util

import receiver.UserPresentReceiver

object UserPresentReceiverFactory : Function0<Any> {
    /**
     * Builds a new UserPresentReceiver on every call; nothing is cached here.
     */
    override fun invoke(): Any = UserPresentReceiver()
}
