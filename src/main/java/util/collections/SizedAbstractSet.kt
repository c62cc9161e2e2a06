/*
 * Base set whose size always comes from the subclass's count().
 */
package util.collections

import java.util.AbstractSet

abstract class SizedAbstractSet<E> : AbstractSet<E>(), Set<E> {
    final override val size: Int get() = count()
    abstract fun count(): Int
}
