/*
 * getInstance makes a new wrapper on every call, yet wrappers with the same name share data,
 * because getSharedPreferences hands back the same file for a name. MODE_PRIVATE keeps that file
 * to this app.
 */
package storage

import android.content.Context
import android.content.SharedPreferences
import app.persistence.PersistedProperty

/** One SharedPreferences file per name (an empty name: the app's settings file); the framework caches the files. */
class PreferenceStore private constructor(name: String) {
    val preferences: SharedPreferences = PersistedProperty.appContext
        .getSharedPreferences(name.ifEmpty { "app_settings" }, Context.MODE_PRIVATE)

    companion object {
        @JvmStatic
        fun getInstance(name: String): PreferenceStore = PreferenceStore(name)
    }
}
