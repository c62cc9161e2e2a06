package app.util

import prototype.SeventhPrototype

object UserPresentReceiverFactory : Function0<Any> {
    /**
     * Builds a new SeventhPrototype on every call; nothing is cached here.
     */
    override fun invoke(): Any = SeventhPrototype()
}
