/*
 * Serves image rows from memory as a ContentProvider that install registers under MediaStore's
 * authority. insert copies the values, gives each row the next _ID starting at 1 and returns its
 * content URI. query returns every row with the requested columns, ignoring selection, arguments
 * and sort order.
 */
package com.teltatra.desktoppet.ui.album

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import org.robolectric.Robolectric

/** The device's MediaStore for tests: image rows kept in memory, queried by column name. */
class FakeMediaStore : ContentProvider() {
    val rows = ArrayList<ContentValues>()

    override fun onCreate() = true

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        val row = ContentValues(values ?: ContentValues())
        // Ids count from 1 by position, so the third insert gets _ID 3 and its returned URI also
        // ends in 3.
        row.put(MediaStore.Images.Media._ID, rows.size + 1L)
        rows.add(row)
        return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, rows.size.toLong())
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor {
        val cursor = MatrixCursor(projection)
        // Rows come back in insert order, and a column missing from a row reads as null; a null
        // projection throws at the !!.
        rows.forEach { row -> cursor.addRow(projection!!.map { row.get(it) }) }
        return cursor
    }

    /**
     * Updates and deletes change nothing and report 0 rows.
     */
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun getType(uri: Uri): String? = null

    companion object {
        fun install(): FakeMediaStore = Robolectric.setupContentProvider(FakeMediaStore::class.java, MediaStore.AUTHORITY)

        /** An image row as the camera or the gallery leaves it. */
        fun image(path: String, modified: Long) = ContentValues().apply {
            put(MediaStore.Images.Media.DATA, path)
            put(MediaStore.Images.Media.DISPLAY_NAME, path.substringAfterLast('/'))
            // DATE_ADDED and DATE_MODIFIED share the given value, and the size is fixed at 100.
            put(MediaStore.Images.Media.DATE_ADDED, modified)
            put(MediaStore.Images.Media.DATE_MODIFIED, modified)
            put(MediaStore.Images.Media.SIZE, 100L)
        }
    }
}
