package app.util

import prototype.DefaultPrototype

object NetworkReceiverFactory : Function0<Any> {
    /**
     * Builds a new DefaultPrototype on every call; nothing is cached here.
     */
    override fun invoke(): Any = DefaultPrototype()
}
