/*
 * Implements PetMaxSizeDao directly on RoomDatabase. The constructor builds one insertion adapter
 * that owns the INSERT OR REPLACE statement, and insert runs that adapter inside a transaction.
 * getSizeById binds the id to a pooled query and reads one int from the cursor.
 */
package pet.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.teltatra.desktoppet.data.entity.PetMaxSize;

/**
 * Room data access for the pet_max_size table, written as Room would generate it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PetMaxSizeDao_Impl implements PetMaxSizeDao {
    public final RoomDatabase __db;

    public final EntityInsertionAdapter<PetMaxSize> __insertionAdapterOfPetMaxSize;

    public PetMaxSizeDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // The binding order must match the column list: index 1 takes id and index 2 takes
        // max_size.
        this.__insertionAdapterOfPetMaxSize = new EntityInsertionAdapter<PetMaxSize>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `pet_max_size` (`id`,`max_size`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PetMaxSize value) {
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getMaxSize());
            }
        };
    }

    @Override
    public void insert(final PetMaxSize model) {
        __db.assertNotSuspendingTransaction();
        // If the adapter throws, setTransactionSuccessful is skipped, so endTransaction in the
        // finally block rolls the insert back.
        __db.beginTransaction();
        try {
            __insertionAdapterOfPetMaxSize.insert(model);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int getSizeById(final int id) {
        final String _sql = "SELECT max_size FROM pet_max_size WHERE id = ?";
        // This is a pooled statement with one argument slot, and it goes back to the pool in the
        // finally block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _result;
            // A missing row reads as 0, so a missing pet and a stored size of 0 cannot be told
            // apart.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
