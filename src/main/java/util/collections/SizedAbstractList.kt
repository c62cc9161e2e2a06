/*
 * Base list whose size comes from count() and whose removeAt forwards to removeElementAt;
 * subclasses supply both.
 */
package util.collections

import java.util.AbstractList

abstract class SizedAbstractList<E> : AbstractList<E>(), List<E> {
    final override val size: Int get() = count()
    abstract fun count(): Int
    // Does the actual removal behind removeAt.
    abstract fun removeElementAt(index: Int): E
    final override fun removeAt(index: Int) = removeElementAt(index)
}
