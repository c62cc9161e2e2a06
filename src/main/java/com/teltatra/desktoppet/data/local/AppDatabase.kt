/*
 * Declares the Room database at schema version 3 and builds one shared instance per process on
 * first request. An older file on disk is brought up step by step, through Migration1To2 and then
 * Migration2To3, before any DAO is used. The DAO accessors are abstract here and filled in by
 * AppDatabase_Impl.
 */
package com.teltatra.desktoppet.data.local

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import app.db.migration.Migration1To2
import app.db.migration.Migration2To3
import com.teltatra.desktoppet.data.entity.ActivePet
import com.teltatra.desktoppet.data.entity.Pet
import com.teltatra.desktoppet.data.entity.PetMaxSize
import pet.dao.ActivePetDao
import pet.dao.PetDao
import pet.dao.PetMaxSizeDao

/**
 * The app's database. petDao() reads table pet, activePetDao() table active_pet, petMaxSizeDao()
 * table pet_max_size.
 */
@Database(entities = [Pet::class, ActivePet::class, PetMaxSize::class], version = 3, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {

    abstract fun petDao(): PetDao

    abstract fun activePetDao(): ActivePetDao

    abstract fun petMaxSizeDao(): PetMaxSizeDao

    companion object {
        const val DATABASE_NAME = "pet_database"

        /**
         * Volatile, so a thread that skips the lock still sees a fully built database. getInstance
         * checks the field once outside the lock and once inside it, so concurrent first calls
         * build only one database.
         */
        @Volatile
        private var instance: AppDatabase? = null

        // Screens read it on the main thread, so main-thread queries are allowed.
        @JvmStatic
        fun getInstance(context: Context): AppDatabase =
            instance ?: synchronized(this) {
                // The application context is kept, not the given one, so the singleton never holds
                // a screen. Room runs the listed migrations in order, starting from the stored
                // version (1 or 2).
                instance ?: Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, DATABASE_NAME)
                    .addMigrations(Migration1To2(), Migration2To3())
                    .allowMainThreadQueries()
                    .build()
                    .also { instance = it }
            }
    }
}
