package data.preferences

import android.content.Context
import android.content.SharedPreferences

/**
 * The data layer's preferences file.
 */
class PreferencesStore(context: Context) {
    val preferences: SharedPreferences = context.getSharedPreferences("data_preferences", Context.MODE_PRIVATE)
}
