/*
 * Room migration from version 2 to 3 that adds columns to pet and active_pet and creates the
 * pet_max_size table, running each statement in order.
 */
package app.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration2To3 : Migration(2, 3) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // SQLite needs a default when ALTER adds a NOT NULL column, and existing pet rows take
        // that default for is_left.
        database.execSQL("ALTER TABLE `pet`  ADD COLUMN `is_left` INTEGER NOT NULL DEFAULT false")
        database.execSQL("ALTER TABLE `pet`  ADD COLUMN `type` TEXT")
        database.execSQL("ALTER TABLE `active_pet`  ADD COLUMN `type` TEXT")

        database.execSQL("CREATE TABLE IF NOT EXISTS `pet_max_size` (`id` INTEGER NOT NULL, `max_size` INTEGER NOT NULL, PRIMARY KEY(`id`))")


    }
}
