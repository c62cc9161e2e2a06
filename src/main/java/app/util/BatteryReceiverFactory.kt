package app.util

import prototype.FourthPrototype

object BatteryReceiverFactory : Function0<Any> {
    /**
     * Builds a new FourthPrototype on every call; nothing is cached here.
     */
    override fun invoke(): Any = FourthPrototype()
}
