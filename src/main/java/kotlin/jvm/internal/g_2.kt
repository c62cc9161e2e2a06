package kotlin.jvm.internal

interface g_2<out R> : w7.a_2<R> {
    /**
     * The number of parameters the function takes.
     */
    val arity: Int
}
