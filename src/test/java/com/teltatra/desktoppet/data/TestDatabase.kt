/*
 * Closes and clears the app database's static instance field by reflection, so the next
 * getInstance call opens a new database.
 */
package com.teltatra.desktoppet.data

import com.teltatra.desktoppet.data.local.AppDatabase

// Each Robolectric test has its own files; the app-wide database must not outlive a test.
object TestDatabase {
    fun reset() {
        val field = AppDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }
        (field.get(null) as AppDatabase?)?.close()
        field.set(null, null)
    }
}
