package kotlin.jvm.internal

/**
 * Gives access to the wrapped Java Class object.
 */
interface c_2 : m8.d_2 {
    fun b(): Class<*>
}
