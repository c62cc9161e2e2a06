package com.teltatra.desktoppet.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A row of table pet_max_size: the largest frame side of a pet's unpacked images.
 */
@Entity(tableName = "pet_max_size")
data class PetMaxSize(
    @PrimaryKey
    @ColumnInfo(name = "id") val id: Int,
    @ColumnInfo(name = "max_size") val maxSize: Int,
)
