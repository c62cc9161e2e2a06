/*
 * Supplies a shared UPDATE that sets is_lock to 1 for the pet whose id is bound as the statement's
 * only argument.
 */
package pet.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

@SuppressWarnings("unchecked")
public final class UpdateLockStatement extends SharedSQLiteStatement {
    public UpdateLockStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        // The literal 1 matches the integer used to store true.
        final String query = "UPDATE pet set is_lock =1 WHERE id = ?";
        return query;
    }
}
