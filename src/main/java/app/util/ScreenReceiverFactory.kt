package app.util

import prototypeextra.SixthPrototype

object ScreenReceiverFactory : Function0<Any> {
    /**
     * Builds a new SixthPrototype on every call; nothing is cached here.
     */
    override fun invoke(): Any = SixthPrototype()
}
