/*
 * Declares reads and writes on active_pet. Rows are found by pet_id, except delete, which matches
 * on the row id. The hide and show calls change only the is_hide flag.
 */
package pet.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import com.teltatra.desktoppet.data.entity.ActivePet;

import java.util.List;

/**
 * Data access for table active_pet (the pets on the screen), keyed by pet id. Implemented by
 * ActivePetDao_Impl.
 */
@Dao
public interface ActivePetDao {
    // Newest first, so the last row is the pet adopted longest ago.
    @Query("SELECT * FROM active_pet ORDER BY id DESC")
    List<ActivePet> getAll();

    /**
     * Returns one matching row or null. pet_id is not unique in the schema, so when there are
     * duplicates, the row returned is the first one the query yields.
     */
    @Query("SELECT * FROM active_pet WHERE pet_id = ?")
    ActivePet getById(int petId);

    @Insert
    void insert(ActivePet model);

    @Delete
    void delete(ActivePet model);

    /**
     * Removes every row with this pet id; when no row matches, nothing changes.
     */
    @Query("DELETE FROM active_pet WHERE pet_id = ?")
    void deleteById(int petId);

    // Shows the pet again.
    @Query("UPDATE active_pet SET is_hide = 0 WHERE pet_id = ?")
    void showById(int petId);

    // Hides the pet but keeps its row.
    @Query("UPDATE active_pet SET is_hide = 1 WHERE pet_id = ?")
    void hideById(int petId);
}
