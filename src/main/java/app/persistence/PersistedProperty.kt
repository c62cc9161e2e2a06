/*
 * Property delegate that reads and writes one key through the shared persistence, which must be
 * assigned before the first access.
 */
package app.persistence

import android.content.Context
import kotlin.reflect.KProperty

class PersistedProperty<T>(
  val key: String,
  val defaultValue: T,
) {
  companion object {
    lateinit var persistence: Persistence
    lateinit var appContext: Context
  }


  @Suppress("UNCHECKED_CAST")
  operator fun getValue(thisRef: Any?, property: KProperty<*>): T {
    // defaultValue must be non-null, because its runtime type picks which stored type is read.
    return persistence.read(defaultValue!!, key) as T
  }

  operator fun setValue(
    thisRef: Any?,
    property: KProperty<*>,
    value: T,
  ) {
    persistence.write(value, key)
  }
}
