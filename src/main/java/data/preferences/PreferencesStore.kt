package data.preferences

import android.content.Context

/**
 * The data layer's settings holder; nothing in the app keeps settings in it.
 */
class PreferencesStore(context: Context)
