/*
 * Room DAO for the pet table: whole-entity insert, delete and update, plus id-keyed queries that
 * change one column or read one row or value.
 */
package pet.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.teltatra.desktoppet.data.entity.Pet;

import java.util.ArrayList;

/**
 * Data access for table pet (the catalogue of pets). Implemented by PetDaoImpl.
 */
@Dao
public interface PetDao {
    /**
     * With REPLACE, a pet whose primary key already exists is deleted and written again instead of
     * failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Pet model);

    @Delete
    void delete(Pet model);

    @Update
    void update(Pet model);

    @Query("UPDATE pet set local_name =? WHERE id = ?")
    void updateLocalName(int id, String localName);

    @Query("UPDATE pet set special_lock = 0 WHERE id = ?")
    void resetSpecialLock(int id);

    @Query("UPDATE pet set special2_lock = 0 WHERE id = ?")
    void resetSpecial2Lock(int id);

    @Query("SELECT `action` FROM pet WHERE id = ?")
    String getActionById(int id);

    @Query("SELECT * FROM pet WHERE id = ?")
    Pet getPetById(int id);

    /**
     * Rows of type diy are left out, and the rest come oldest first by created.
     */
    @Query("SELECT * FROM pet where type !='diy' and directory= ? order by created  ")
    ArrayList<Pet> getPetsByDirectory(String directory);
}
