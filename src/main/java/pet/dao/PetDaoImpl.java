/*
 * Gives access to the pet table on top of a Room database. Writes go through entity adapters or
 * through cached prepared statements, and reads run parameterised SELECT queries whose cursor rows
 * are turned into Pet objects. The constructor builds every adapter and statement once against the
 * same RoomDatabase, so all methods share that database and its statement cache. Each write checks
 * it is not inside a suspending transaction, opens a transaction, and marks it successful only
 * after the statement runs. Each write then ends the transaction in a finally block, so a thrown
 * exception rolls the change back.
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

import com.teltatra.desktoppet.data.entity.Pet;

import java.util.ArrayList;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PetDaoImpl implements PetDao {
    // The single database all adapters, statements and queries run against; every transaction
    // begins and ends on it.
    public final RoomDatabase __db;

    // Its SQL is INSERT OR REPLACE, so inserting a Pet that conflicts with an existing row
    // replaces that row instead of failing.
    public final EntityInsertionAdapter<Pet> __insertionAdapterOfPet;

    // Matches only on id, so every other field of the Pet passed to delete is ignored.
    public final EntityDeletionOrUpdateAdapter<Pet> __deletionAdapterOfPet;

    // Rewrites all eighteen columns of the row whose id equals the Pet's id.
    public final EntityDeletionOrUpdateAdapter<Pet> __updateAdapterOfPet;

    // A cached statement that sets local_name by id. Callers must acquire it, bind it, and release
    // it in finally so it can be reused.
    public final SharedSQLiteStatement __preparedStmtOfUpdateLocalName;

    // A cached statement that sets special_lock to 0 for one id.
    public final SharedSQLiteStatement __preparedStmtOfUpdateSpecialLock;

    // A cached statement that sets special2_lock to 0 for one id.
    public final SharedSQLiteStatement __preparedStmtOfUpdateSpecial2Lock;

    // Only wires each helper to the given database, so the order of these assignments does not
    // matter; the database must not be null for later calls to work.
    public PetDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfPet = new PetInsertionAdapter(__db);
        this.__deletionAdapterOfPet = new PetDeletionAdapter(__db);
        this.__updateAdapterOfPet = new PetUpdateAdapter(__db);
        this.__preparedStmtOfUpdateLocalName = new UpdateLocalNameStatement(__db);
        this.__preparedStmtOfUpdateSpecialLock = new UpdateSpecialLockStatement(__db);
        this.__preparedStmtOfUpdateSpecial2Lock = new UpdateSpecial2LockStatement(__db);
        // Created but not kept; no method uses this statement
        new UpdateLockStatement(__db);
    }

    // Wraps the adapter insert in a transaction. If the insert throws, setTransactionSuccessful is
    // skipped and endTransaction rolls back.
    @Override
    public void insert(final Pet model) {
        // Throws rather than run this blocking write inside a suspending Room transaction.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfPet.insert(model);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Deletes by id alone. If no row has that id, the statement changes nothing and no error is
    // raised, because handle's row count is not checked.
    @Override
    public void delete(final Pet model) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfPet.handle(model);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Finds the row by the Pet's current id and overwrites every column. An unknown id leaves the
    // table unchanged. Under OR ABORT a constraint failure throws, so the transaction ends without
    // success.
    @Override
    public void update(final Pet model) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfPet.handle(model);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Sets one pet's local_name without loading or rewriting the other columns. A null name is
    // stored as SQL NULL.
    @Override
    public void updateLocalName(final int id, final String localName) {
        __db.assertNotSuspendingTransaction();
        // Binding happens before the transaction opens. The statement is handed back in the
        // finally block whether the update succeeds or throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLocalName.acquire();
        int _argIndex = 1;
        // SQL NULL is bound explicitly for a null name instead of passing null to bindString.
        if (localName == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, localName);
        }
        // The second placeholder is the id in the WHERE clause, so the binding order matches the
        // SQL text exactly.
        _argIndex = 2;
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
            // The affected-row count is discarded, so an id with no row silently updates nothing.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Runs after endTransaction so the cached statement is returned on both the success
            // and failure paths.
            __preparedStmtOfUpdateLocalName.release(_stmt);
        }
    }

    // Clears special_lock to 0 for one id; the only placeholder is that id.
    @Override
    public void resetSpecialLock(final int id) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSpecialLock.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateSpecialLock.release(_stmt);
        }
    }

    // Clears special2_lock to 0 for one id, following the same acquire, bind, transaction and
    // release order as resetSpecialLock.
    @Override
    public void resetSpecial2Lock(final int id) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSpecial2Lock.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateSpecial2Lock.release(_stmt);
        }
    }

    // Returns null both when no row has this id and when that row's action column is NULL, so a
    // caller cannot tell the two apart.
    @Override
    public String getActionById(final int id) {
        final String _sql = "SELECT `action` FROM pet WHERE id = ?";
        // Takes a pooled query with room for one argument, and it must be released after use. No
        // transaction is opened because this is a single read.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        __db.assertNotSuspendingTransaction();
        // false asks for the cursor without copying it first, and null means no cancellation
        // signal is passed.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final String _result;
            // Only the first row is read; any further matching rows are ignored.
            if(_cursor.moveToFirst()) {
                if (_cursor.isNull(0)) {
                    _result = null;
                } else {
                    _result = _cursor.getString(0);
                }
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed before the query object goes back to the pool, and both steps
            // run even if reading throws.
            _cursor.close();
            _statement.release();
        }
    }

    // Runs SELECT * for one id and maps the first row into a Pet, or returns null when nothing
    // matches.
    @Override
    public Pet getPetById(final int id) {
        final String _sql = "SELECT * FROM pet WHERE id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column indexes are looked up by name, so the mapping does not depend on the column
            // order of SELECT *. A missing column throws instead of reading the wrong data.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfLocalName = CursorUtil.getColumnIndexOrThrow(_cursor, "local_name");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfDataUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "data_url");
            final int _cursorIndexOfIsLock = CursorUtil.getColumnIndexOrThrow(_cursor, "is_lock");
            final int _cursorIndexOfIsVip = CursorUtil.getColumnIndexOrThrow(_cursor, "is_vip");
            final int _cursorIndexOfListIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "list_icon");
            final int _cursorIndexOfThumbUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumb_url");
            final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
            final int _cursorIndexOfSpecialLock = CursorUtil.getColumnIndexOrThrow(_cursor, "special_lock");
            final int _cursorIndexOfSpecial2Lock = CursorUtil.getColumnIndexOrThrow(_cursor, "special2_lock");
            final int _cursorIndexOfHaveSeenAd = CursorUtil.getColumnIndexOrThrow(_cursor, "have_seen_ad");
            final int _cursorIndexOfIsUpdateZipUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "is_update_zip_url");
            final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
            final int _cursorIndexOfIsLeft = CursorUtil.getColumnIndexOrThrow(_cursor, "is_left");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfDirectory = CursorUtil.getColumnIndexOrThrow(_cursor, "directory");
            final Pet _result;
            if(_cursor.moveToFirst()) {
                final int _tmpId;
                // id is read as a primitive with no null check, unlike the text columns below.
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final String _tmpName;
                // Each text column turns SQL NULL into Java null and otherwise reads the stored
                // string.
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final String _tmpLocalName;
                if (_cursor.isNull(_cursorIndexOfLocalName)) {
                    _tmpLocalName = null;
                } else {
                    _tmpLocalName = _cursor.getString(_cursorIndexOfLocalName);
                }
                final String _tmpDescription;
                if (_cursor.isNull(_cursorIndexOfDescription)) {
                    _tmpDescription = null;
                } else {
                    _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                }
                final String _tmpDataUrl;
                if (_cursor.isNull(_cursorIndexOfDataUrl)) {
                    _tmpDataUrl = null;
                } else {
                    _tmpDataUrl = _cursor.getString(_cursorIndexOfDataUrl);
                }
                final boolean _tmpIsLock;
                final int _tmp;
                // Flags are stored as integers and any non-zero value means true, so 1 gives true,
                // 0 gives false and 2 also gives true.
                _tmp = _cursor.getInt(_cursorIndexOfIsLock);
                _tmpIsLock = _tmp != 0;
                final boolean _tmpIsVip;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsVip);
                _tmpIsVip = _tmp_1 != 0;
                final String _tmpListIcon;
                if (_cursor.isNull(_cursorIndexOfListIcon)) {
                    _tmpListIcon = null;
                } else {
                    _tmpListIcon = _cursor.getString(_cursorIndexOfListIcon);
                }
                final String _tmpThumbUrl;
                if (_cursor.isNull(_cursorIndexOfThumbUrl)) {
                    _tmpThumbUrl = null;
                } else {
                    _tmpThumbUrl = _cursor.getString(_cursorIndexOfThumbUrl);
                }
                final long _tmpCreated;
                // created is read as a long, matching the bindLong the adapters use to write it.
                _tmpCreated = _cursor.getLong(_cursorIndexOfCreated);
                final boolean _tmpSpecialLock;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfSpecialLock);
                _tmpSpecialLock = _tmp_2 != 0;
                final boolean _tmpSpecial2Lock;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfSpecial2Lock);
                _tmpSpecial2Lock = _tmp_3 != 0;
                final boolean _tmpHaveSeenAd;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfHaveSeenAd);
                _tmpHaveSeenAd = _tmp_4 != 0;
                final boolean _tmpIsUpdateZipUrl;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfIsUpdateZipUrl);
                _tmpIsUpdateZipUrl = _tmp_5 != 0;
                final String _tmpAction;
                if (_cursor.isNull(_cursorIndexOfAction)) {
                    _tmpAction = null;
                } else {
                    _tmpAction = _cursor.getString(_cursorIndexOfAction);
                }
                final boolean _tmpIsLeft;
                final int _tmp_6;
                _tmp_6 = _cursor.getInt(_cursorIndexOfIsLeft);
                _tmpIsLeft = _tmp_6 != 0;
                final String _tmpType;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmpType = null;
                } else {
                    _tmpType = _cursor.getString(_cursorIndexOfType);
                }
                final String _tmpDirectory;
                if (_cursor.isNull(_cursorIndexOfDirectory)) {
                    _tmpDirectory = null;
                } else {
                    _tmpDirectory = _cursor.getString(_cursorIndexOfDirectory);
                }
                // The argument order must match Pet's constructor. Adding or moving a column means
                // changing this call, the mapping in getPetsByDirectory and both write adapters
                // together.
                _result = new Pet(_tmpId,_tmpName,_tmpLocalName,_tmpDescription,_tmpDataUrl,_tmpIsLock,_tmpIsVip,_tmpListIcon,_tmpThumbUrl,_tmpCreated,_tmpSpecialLock,_tmpSpecial2Lock,_tmpHaveSeenAd,_tmpIsUpdateZipUrl,_tmpAction,_tmpIsLeft,_tmpType,_tmpDirectory);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Returns every pet in the given directory whose type is not 'diy', oldest created first. A
    // null directory binds NULL, and directory = NULL is never true in SQL, so the list comes back
    // empty. A row whose type is NULL is also left out, because NULL != 'diy' does not count as
    // true in SQL.
    @Override
    public ArrayList<Pet> getPetsByDirectory(final String directory) {
        // For example, rows (created 5, type 'cat'), (created 2, type 'diy') and (created 3, type
        // 'dog') in the same directory yield the created-3 row and then the created-5 row.
        final String _sql = "SELECT * FROM pet where type !='diy' and directory= ? order by created  ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (directory == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, directory);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfLocalName = CursorUtil.getColumnIndexOrThrow(_cursor, "local_name");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfDataUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "data_url");
            final int _cursorIndexOfIsLock = CursorUtil.getColumnIndexOrThrow(_cursor, "is_lock");
            final int _cursorIndexOfIsVip = CursorUtil.getColumnIndexOrThrow(_cursor, "is_vip");
            final int _cursorIndexOfListIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "list_icon");
            final int _cursorIndexOfThumbUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumb_url");
            final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
            final int _cursorIndexOfSpecialLock = CursorUtil.getColumnIndexOrThrow(_cursor, "special_lock");
            final int _cursorIndexOfSpecial2Lock = CursorUtil.getColumnIndexOrThrow(_cursor, "special2_lock");
            final int _cursorIndexOfHaveSeenAd = CursorUtil.getColumnIndexOrThrow(_cursor, "have_seen_ad");
            final int _cursorIndexOfIsUpdateZipUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "is_update_zip_url");
            final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
            final int _cursorIndexOfIsLeft = CursorUtil.getColumnIndexOrThrow(_cursor, "is_left");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfDirectory = CursorUtil.getColumnIndexOrThrow(_cursor, "directory");
            // The list is sized to the row count up front; no matches gives an empty list, never
            // null.
            final ArrayList<Pet> _result = new ArrayList<Pet>(_cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits each row exactly once.
            while (_cursor.moveToNext()) {
                final Pet _item;
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final String _tmpLocalName;
                if (_cursor.isNull(_cursorIndexOfLocalName)) {
                    _tmpLocalName = null;
                } else {
                    _tmpLocalName = _cursor.getString(_cursorIndexOfLocalName);
                }
                final String _tmpDescription;
                if (_cursor.isNull(_cursorIndexOfDescription)) {
                    _tmpDescription = null;
                } else {
                    _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                }
                final String _tmpDataUrl;
                if (_cursor.isNull(_cursorIndexOfDataUrl)) {
                    _tmpDataUrl = null;
                } else {
                    _tmpDataUrl = _cursor.getString(_cursorIndexOfDataUrl);
                }
                final boolean _tmpIsLock;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsLock);
                _tmpIsLock = _tmp != 0;
                final boolean _tmpIsVip;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsVip);
                _tmpIsVip = _tmp_1 != 0;
                final String _tmpListIcon;
                if (_cursor.isNull(_cursorIndexOfListIcon)) {
                    _tmpListIcon = null;
                } else {
                    _tmpListIcon = _cursor.getString(_cursorIndexOfListIcon);
                }
                final String _tmpThumbUrl;
                if (_cursor.isNull(_cursorIndexOfThumbUrl)) {
                    _tmpThumbUrl = null;
                } else {
                    _tmpThumbUrl = _cursor.getString(_cursorIndexOfThumbUrl);
                }
                final long _tmpCreated;
                _tmpCreated = _cursor.getLong(_cursorIndexOfCreated);
                final boolean _tmpSpecialLock;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfSpecialLock);
                _tmpSpecialLock = _tmp_2 != 0;
                final boolean _tmpSpecial2Lock;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfSpecial2Lock);
                _tmpSpecial2Lock = _tmp_3 != 0;
                final boolean _tmpHaveSeenAd;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfHaveSeenAd);
                _tmpHaveSeenAd = _tmp_4 != 0;
                final boolean _tmpIsUpdateZipUrl;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfIsUpdateZipUrl);
                _tmpIsUpdateZipUrl = _tmp_5 != 0;
                final String _tmpAction;
                if (_cursor.isNull(_cursorIndexOfAction)) {
                    _tmpAction = null;
                } else {
                    _tmpAction = _cursor.getString(_cursorIndexOfAction);
                }
                final boolean _tmpIsLeft;
                final int _tmp_6;
                _tmp_6 = _cursor.getInt(_cursorIndexOfIsLeft);
                _tmpIsLeft = _tmp_6 != 0;
                final String _tmpType;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmpType = null;
                } else {
                    _tmpType = _cursor.getString(_cursorIndexOfType);
                }
                final String _tmpDirectory;
                if (_cursor.isNull(_cursorIndexOfDirectory)) {
                    _tmpDirectory = null;
                } else {
                    _tmpDirectory = _cursor.getString(_cursorIndexOfDirectory);
                }
                // Builds each Pet exactly as getPetById does, with flags decoded from non-zero
                // integers and text columns kept nullable.
                _item = new Pet(_tmpId,_tmpName,_tmpLocalName,_tmpDescription,_tmpDataUrl,_tmpIsLock,_tmpIsVip,_tmpListIcon,_tmpThumbUrl,_tmpCreated,_tmpSpecialLock,_tmpSpecial2Lock,_tmpHaveSeenAd,_tmpIsUpdateZipUrl,_tmpAction,_tmpIsLeft,_tmpType,_tmpDirectory);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
