package app.util

import prototype.SecondPrototype

object PowerReceiverFactory : Function0<Any> {
    /**
     * Builds a new SecondPrototype on every call; nothing is cached here.
     */
    override fun invoke(): Any = SecondPrototype()
}
