/*
 * Yields Ints from first toward last in steps of b, and the sign of b sets the direction; with 1,
 * 5, 2 it returns 1, 3, 5 and then stops.
 */
package l8

import java.util.NoSuchElementException

class c_2(first: Int, last: Int, val b: Int) : x7.r_2() {
    val c: Int = last
    // d: whether an element remains; e: the element returned next
    var d: Boolean = if (b > 0) first <= last else first >= last
    var e: Int = if (d) first else c

    override fun hasNext(): Boolean = d

    override fun nextInt(): Int {
        val value = e
        // Reaching c ends the walk by clearing d, and any further call after that throws
        // NoSuchElementException.
        if (value == c) {
            if (!d) throw NoSuchElementException()
            d = false
        }
        else {
            e += b
        }
        return value
    }
}
