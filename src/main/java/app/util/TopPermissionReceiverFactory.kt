package app.util

import prototypeextra.FifthPrototype

object TopPermissionReceiverFactory : Function0<Any> {
    /**
     * Builds a new FifthPrototype on every call; nothing is cached here.
     */
    override fun invoke(): Any = FifthPrototype()
}
