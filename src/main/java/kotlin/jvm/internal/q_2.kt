package kotlin.jvm.internal

class q_2(jClass: Class<*>) : c_2 {
    val b: Class<*> = jClass
    override fun b(): Class<*> = b
    /**
     * Equality and hash depend only on the wrapped class, so two wrappers of one class are equal.
     */
    override fun equals(other: Any?): Boolean = other is q_2 && this.b == other.b
    override fun hashCode(): Int = b.hashCode()
    override fun toString(): String =
        b.toString() + " (Kotlin reflection is not available)"
}
