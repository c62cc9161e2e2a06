/*
 * Persistence backed by the SharedPreferences that PreferenceStore provides, fetched again on
 * every call. Strings and primitive types use the typed setters and getters, and other values are
 * kept as Serializer strings. Writes use apply, so they are queued rather than committed before
 * returning.
 */
package app.persistence

import storage.PreferenceStore

class SharedPreferencesPersistence : Persistence {
  override fun write(value: Any?, name: String) {
    val sharedPreferences = PreferenceStore.getInstance("").preferences
    // Each branch opens its own editor and applies only the one key.
    when (value) {
      is String -> sharedPreferences.edit().putString(name, value).apply()
      is Int -> sharedPreferences.edit().putInt(name, value).apply()
      is Long -> sharedPreferences.edit().putLong(name, value).apply()
      is Float -> sharedPreferences.edit().putFloat(name, value).apply()
      is Boolean -> sharedPreferences.edit().putBoolean(name, value).apply()
      else -> sharedPreferences.edit().putString(name, Persistence.Serializer.serialize(value))
        .apply()
    }
  }

  override fun read(value: Any?, name: String): Any {
    val sharedPreferences = PreferenceStore.getInstance("").preferences
    // The passed value is the default, and a null result is returned as an empty string.
    return when (value) {
      is String -> sharedPreferences.getString(name, value)
      is Int -> sharedPreferences.getInt(name, value)
      is Long -> sharedPreferences.getLong(name, value)
      is Float -> sharedPreferences.getFloat(name, value)
      is Boolean -> sharedPreferences.getBoolean(name, value)
      else -> sharedPreferences.getString(
        name,
        Persistence.Serializer.serialize(value)
      )?.let {
        // A missing key yields a deserialized copy of the serialized default.
        Persistence.Serializer.deserialize(it)
      }
    } ?: ""
  }


}
