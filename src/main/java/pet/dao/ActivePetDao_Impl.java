/*
 * Implements active_pet access on Room's runtime. Writes use statements built once in the
 * constructor and reused, each run in its own transaction. Reads run a pooled query and map each
 * cursor row to an ActivePet. Every call runs on the caller's thread and first checks that it is
 * not inside a suspending transaction. getById reuses the list-mapping query and keeps only the
 * first row.
 */
package pet.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.teltatra.desktoppet.data.entity.ActivePet;

import java.util.ArrayList;
import java.util.List;

/**
 * Room data access for the active_pet table, written as Room would generate it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ActivePetDao_Impl implements ActivePetDao {
    public final RoomDatabase __db;

    // Each SharedSQLiteStatement compiles its SQL on the first acquire. After that it hands back
    // the same compiled statement while no other call holds it.
    public final EntityInsertionAdapter<ActivePet> __insertionAdapterOfActivePet;

    public final EntityDeletionOrUpdateAdapter<ActivePet> __deletionAdapterOfActivePet;

    public final SharedSQLiteStatement __preparedStmtOfDeleteById;

    public final SharedSQLiteStatement __preparedStmtOfShowById;

    public final SharedSQLiteStatement __preparedStmtOfHideById;

    public ActivePetDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfActivePet = new EntityInsertionAdapter<ActivePet>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, so a new ActivePet with id 0 gets a
                // fresh AUTOINCREMENT id, while any other id is stored as given. OR ABORT makes a
                // duplicate id fail with an exception.
                return "INSERT OR ABORT INTO `active_pet` (`id`,`pet_id`,`size`,`speed`,`is_hide`,`type`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ActivePet value) {
                // The indexes follow the column list: 5 is is_hide, stored as 1 or 0, and 6 is
                // type, bound as NULL when absent. For example, a hidden pet binds 1 at index 5.
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getPetID());
                stmt.bindDouble(3, value.getSize());
                stmt.bindDouble(4, value.getSpeed());
                final int _tmp;
                _tmp = value.isHide() ? 1 : 0;
                stmt.bindLong(5, _tmp);
                if (value.getType() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getType());
                }
            }
        };
        this.__deletionAdapterOfActivePet = new EntityDeletionOrUpdateAdapter<ActivePet>(__db) {
            @Override
            public String createQuery() {
                // Matches on the row id alone, so the model's other fields are ignored. An id that
                // matches no row deletes nothing.
                return "DELETE FROM `active_pet` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ActivePet value) {
                stmt.bindLong(1, value.getId());
            }
        };
        this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM active_pet WHERE pet_id = ?";
            }
        };
        this.__preparedStmtOfShowById = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE active_pet SET is_hide = 0 WHERE pet_id = ?";
            }
        };
        this.__preparedStmtOfHideById = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE active_pet SET is_hide = 1 WHERE pet_id = ?";
            }
        };
    }

    @Override
    public void insert(final ActivePet model) {
        __db.assertNotSuspendingTransaction();
        // The insert commits only if setTransactionSuccessful is reached. An exception from the
        // adapter skips that step, so endTransaction rolls the insert back.
        __db.beginTransaction();
        try {
            __insertionAdapterOfActivePet.insert(model);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final ActivePet model) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfActivePet.handle(model);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteById(final int petId) {
        runByPetId(__preparedStmtOfDeleteById, petId);
    }

    @Override
    public void showById(final int petId) {
        runByPetId(__preparedStmtOfShowById, petId);
    }

    @Override
    public void hideById(final int petId) {
        runByPetId(__preparedStmtOfHideById, petId);
    }

    // The shared body of the three by-pet-id writes. It binds the pet id as parameter 1 and runs
    // the statement in a transaction. It releases the statement in finally, so the next call can
    // reuse it even after a failure. For example, hideById(7) runs the is_hide = 1 update on every
    // row with pet_id 7.
    private void runByPetId(final SharedSQLiteStatement statement, final int petId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = statement.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, petId);
        __db.beginTransaction();
        try {
            // The count of changed rows is discarded, so zero matches is not an error.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            statement.release(_stmt);
        }
    }

    @Override
    public List<ActivePet> getAll() {
        final String _sql = "SELECT * FROM active_pet ORDER BY id DESC";
        // Takes a pooled query object with 0 bound arguments; query releases it in finally.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return query(_statement);
    }

    @Override
    public ActivePet getById(final int petId) {
        final String _sql = "SELECT * FROM active_pet WHERE pet_id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, petId);
        final List<ActivePet> _list = query(_statement);
        // Returns null when no row matches.
        return _list.isEmpty() ? null : _list.get(0);
    }

    private List<ActivePet> query(final RoomSQLiteQuery _statement) {
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column indexes are found by name once, before the loop, so the column order of
            // SELECT * does not matter. A missing column throws IllegalArgumentException.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfPetID = CursorUtil.getColumnIndexOrThrow(_cursor, "pet_id");
            final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
            final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
            final int _cursorIndexOfIsHide = CursorUtil.getColumnIndexOrThrow(_cursor, "is_hide");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            // An empty table gives an empty list, never null.
            final List<ActivePet> _result = new ArrayList<ActivePet>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _tmpType;
                // type is the only nullable column, so it alone is checked for NULL.
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmpType = null;
                } else {
                    _tmpType = _cursor.getString(_cursorIndexOfType);
                }
                // Any non-zero is_hide reads as hidden. The constructor takes id, pet id, size,
                // speed, hidden flag and type, in that order.
                _result.add(new ActivePet(_cursor.getInt(_cursorIndexOfId), _cursor.getInt(_cursorIndexOfPetID),
                        _cursor.getDouble(_cursorIndexOfSize), _cursor.getDouble(_cursorIndexOfSpeed),
                        _cursor.getInt(_cursorIndexOfIsHide) != 0, _tmpType));
            }
            return _result;
        } finally {
            // The cursor is closed and the query released even when mapping throws.
            _cursor.close();
            _statement.release();
        }
    }
}
