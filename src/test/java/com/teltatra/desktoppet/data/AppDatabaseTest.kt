/*
 * Exercises the app database's DAOs and its upgrade from a version-1 file under Robolectric. Each
 * test gets the shared instance through getInstance, and closeDatabase clears it afterwards, so
 * every test opens a fresh database on its own files. The migration test writes the old tables by
 * hand with raw SQLite before the first getInstance call, so opening the database has to upgrade
 * it.
 */
package com.teltatra.desktoppet.data

import android.database.sqlite.SQLiteDatabase
import com.teltatra.desktoppet.data.entity.Pet
import com.teltatra.desktoppet.data.entity.PetMaxSize
import com.teltatra.desktoppet.data.local.AppDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.koin.core.context.stopKoin
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {
    @After
    fun stopKoinAfterTest() {
        stopKoin()
    }

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * A getter, not a stored value, so each access asks getInstance again; after a reset it yields
     * a new instance.
     */
    private val db get() = AppDatabase.getInstance(app)

    @After
    fun closeDatabase() = TestDatabase.reset()

    /**
     * Builds a pet with id-based names and files; only id, directory, created time and type vary
     * between tests, and type defaults to pet.
     */
    private fun pet(id: Int, dir: String, created: Long, type: String? = "pet") =
        Pet(id, "p$id", "p$id", "d", "$id.zip", false, false, "i$id.png", "t$id.png", created, type = type, directory = dir)

    @Test
    fun petsOfAClassLeaveOutDiy() {
        val dao = db.petDao()
        dao.insert(pet(2, "cats", 20))
        dao.insert(pet(1, "cats", 10))
        dao.insert(pet(3, "dogs", 5))
        dao.insert(pet(9999, "cats", 1, type = "diy"))
        // The expected order 1 then 2 follows created ascending (10 before 20), not insertion
        // order; the dogs pet and the diy pet in cats are left out.
        assertEquals(listOf(1, 2), dao.getPetsByDirectory("cats").map { it.id })
    }

    @Test
    fun maxSizeOfADownloadedPetIsReplaced() {
        val dao = db.petMaxSizeDao()
        // An id with no row reads as 0, and a second insert for id 5 replaces the first instead of
        // failing on the key.
        assertEquals(0, dao.getSizeById(5))
        dao.insert(PetMaxSize(5, 200))
        dao.insert(PetMaxSize(5, 300))
        assertEquals(300, dao.getSizeById(5))
    }

    @Test
    fun versionOneDatabaseIsMigratedToThree() {
        // The file goes where getInstance will look for DATABASE_NAME; its parent may not exist
        // yet in a fresh test, hence mkdirs.
        val file = app.getDatabasePath(AppDatabase.DATABASE_NAME).apply { parentFile!!.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(file, null).use {
            it.execSQL("CREATE TABLE pet (id INTEGER NOT NULL, name TEXT, local_name TEXT, description TEXT, data_url TEXT, is_lock INTEGER NOT NULL, is_vip INTEGER NOT NULL, list_icon TEXT, thumb_url TEXT, created INTEGER NOT NULL, special_lock INTEGER NOT NULL, special2_lock INTEGER NOT NULL, have_seen_ad INTEGER NOT NULL, is_update_zip_url INTEGER NOT NULL, directory TEXT, PRIMARY KEY(id))")
            it.execSQL("CREATE TABLE active_pet (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, pet_id INTEGER NOT NULL, size REAL NOT NULL, speed REAL NOT NULL, is_hide INTEGER NOT NULL)")
            it.execSQL("INSERT INTO pet VALUES (7, 'old', 'old', 'd', '7.zip', 0, 0, 'i', 't', 1, 1, 1, 0, 0, 'cats')")
            // Version 1 forces the open to migrate; the old pet table has no action or left
            // columns, which are expected to come back as null and false.
            it.version = 1
        }
        val migrated = db.petDao().getPetById(7)!!
        assertEquals("old", migrated.name)
        assertNull(migrated.action)
        assertFalse(migrated.isLeft)
        // Inserting a max size shows the table exists after migration, because a missing table
        // would throw here.
        db.petMaxSizeDao().insert(PetMaxSize(7, 100))
    }
}
