package com.teltatra.desktoppet.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

/**
 * A row of table active_pet: a pet put on the screen (petID is the id of its row in pet).
 */
@Entity(tableName = "active_pet")
data class ActivePet(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id") var id: Int = 0,
    @ColumnInfo(name = "pet_id") var petID: Int,
    @ColumnInfo(name = "size") var size: Double = 1.0,
    @ColumnInfo(name = "speed") var speed: Double = 0.0,
    @ColumnInfo(name = "is_hide") var isHide: Boolean = false,
    @ColumnInfo(name = "type") var type: String? = null,
) {
    // Not stored: set on loaded rows while the pets sleep.
    @Ignore
    var isSleep: Boolean = false
}
