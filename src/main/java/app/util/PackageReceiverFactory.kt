package app.util

import prototype.ThirdPrototype

object PackageReceiverFactory : Function0<Any> {
    /**
     * Builds a new ThirdPrototype on every call; nothing is cached here.
     */
    override fun invoke(): Any = ThirdPrototype()
}
