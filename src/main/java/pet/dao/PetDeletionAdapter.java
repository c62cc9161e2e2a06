/*
 * Supplies the SQL that deletes one pet row by id. Only the Pet's id is bound, into the single
 * placeholder.
 */
package pet.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.teltatra.desktoppet.data.entity.Pet;

@SuppressWarnings("unchecked")
public final class PetDeletionAdapter extends EntityDeletionOrUpdateAdapter<Pet> {
    public PetDeletionAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM `pet` WHERE `id` = ?";
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, Pet value) {
        // Index 1 is the WHERE id placeholder; other fields are never read.
        stmt.bindLong(1, value.getId());
    }
}
