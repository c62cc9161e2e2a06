/*
 * Stores and loads values in the default MMKV instance. The typed put or get is chosen by the
 * runtime type of the given value, and any other type is kept as a Serializer string.
 */
package app.persistence

class MmkvPersistence : Persistence {
  private val mmkv by lazy(MmkvFactory)

  override fun write(value: Any?, name: String) {
    // Throws here if the factory returned null.
    val kv = mmkv!!
    (when (value) {
      is String -> kv.putString(name, value)
      is Int -> kv.putInt(name, value)
      is Long -> kv.putLong(name, value)
      is Float -> kv.putFloat(name, value)
      is Boolean -> kv.putBoolean(name, value)
      else -> kv.putString(name, Persistence.Serializer.serialize(value))
    }).commit()
  }

  override fun read(value: Any?, name: String): Any {
    val kv = mmkv!!
    // The passed value is both the type selector and the default, so read(0, "count") returns the
    // stored Int, or 0 when the key is missing.
    return when (value) {
      is String -> kv.getString(name, value)
      is Int -> kv.getInt(name, value)
      is Long -> kv.getLong(name, value)
      is Float -> kv.getFloat(name, value)
      is Boolean -> kv.getBoolean(name, value)
      else -> kv.getString(
        name,
        Persistence.Serializer.serialize(value)
      )?.let {
        // For other types the serialized default is the fallback, so a missing key gives back a
        // deserialized copy of the default.
        Persistence.Serializer.deserialize(it)
      }
    }!!
  }


}
