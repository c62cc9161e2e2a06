package storage

import android.content.Context
import android.content.SharedPreferences
import app.persistence.PersistedProperty
import java.util.concurrent.ConcurrentHashMap

/** One SharedPreferences file per name (an empty name: the app's settings file). */
class PreferenceStore private constructor(name: String) {
    val preferences: SharedPreferences = PersistedProperty.appContext
        .getSharedPreferences(name.ifEmpty { "app_settings" }, Context.MODE_PRIVATE)

    companion object {
        private val stores = ConcurrentHashMap<String, PreferenceStore>()

        @JvmStatic
        fun getInstance(name: String): PreferenceStore = stores.getOrPut(name) { PreferenceStore(name) }
    }
}
