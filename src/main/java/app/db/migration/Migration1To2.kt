/*
 * Room migration from version 1 to 2 that adds a nullable text column, action, to pet.
 */
package app.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration1To2 : Migration(1, 2) {
    override fun migrate(database: SupportSQLiteDatabase) {

        database.execSQL("ALTER TABLE `pet`  ADD COLUMN `action` TEXT ")


    }
}
