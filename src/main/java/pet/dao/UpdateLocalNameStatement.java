/*
 * Supplies the shared UPDATE that sets local_name for one pet. The caller binds the new name first
 * and the id second, matching the placeholder order.
 */
package pet.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

@SuppressWarnings("unchecked")
public final class UpdateLocalNameStatement extends SharedSQLiteStatement {
    public UpdateLocalNameStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        final String query = "UPDATE pet set local_name =? WHERE id = ?";
        return query;
    }
}
