package app.util

import receiver.NetworkReceiver

object DefaultPrototypeFactory : Function0<Any> {
    /**
     * Builds a new NetworkReceiver on every call; nothing is cached here.
     */
    override fun invoke(): Any = NetworkReceiver()
}
