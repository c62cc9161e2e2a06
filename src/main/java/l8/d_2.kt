/*
 * An inclusive Int range whose bounds are read from b and c. All empty ranges are equal to each
 * other and hash to -1, while a non-empty range hashes to 31*b+c, so 2..3 hashes to 65.
 */
package l8

class d_2(start: Int, endInclusive: Int) : b_2(start, endInclusive, 1), a_2<Int> {
    override val start: Int get() = b
    override val endInclusive: Int get() = c
    fun a(value: Int): Boolean = b <= value && value <= c
    override fun isEmpty(): Boolean = b > c
    override fun equals(other: Any?): Boolean =
        other is d_2 && (isEmpty() && other.isEmpty() ||
                b == other.b && c == other.c)
    override fun hashCode(): Int =
        if (isEmpty()) -1 else (31 * b + c)
    override fun toString(): String = "$b..$c"
    companion object {
        // Empty range, since its start lies after its end
        val e: d_2 = d_2(1, 0)
    }
}
