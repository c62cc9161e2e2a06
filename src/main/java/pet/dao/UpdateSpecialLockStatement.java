/*
 * Supplies a shared UPDATE that resets special_lock to 0 for the pet whose id is bound as its only
 * argument.
 */
package pet.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

@SuppressWarnings("unchecked")
public final class UpdateSpecialLockStatement extends SharedSQLiteStatement {
    public UpdateSpecialLockStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        // Setting 0 directly means the row need not be read first; an unknown id changes nothing.
        final String query = "UPDATE pet set special_lock = 0 WHERE id = ?";
        return query;
    }
}
