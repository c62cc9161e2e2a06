package pet.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.teltatra.desktoppet.data.entity.PetMaxSize;

/**
 * Data access for table pet_max_size. Implemented by PetMaxSizeDao_Impl.
 */
@Dao
public interface PetMaxSizeDao {
    // 0 when the pet has no row.
    @Query("SELECT max_size FROM pet_max_size WHERE id = ?")
    int getSizeById(int id);

    // A pet downloaded again overwrites its row.
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(PetMaxSize model);
}
