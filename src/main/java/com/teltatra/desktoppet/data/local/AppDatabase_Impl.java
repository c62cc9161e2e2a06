/*
 * Implements AppDatabase on Room's runtime. createOpenHelper gives Room a delegate that builds the
 * three tables on a fresh file and, after a migration, checks each table's columns against the
 * version-3 layout. createInvalidationTracker watches the same three tables. clearAllTables
 * empties them in one transaction. Each DAO accessor builds its implementation on the first call
 * and caches it in a volatile field that all later callers share.
 */
package com.teltatra.desktoppet.data.local;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import pet.dao.ActivePetDao;
import pet.dao.ActivePetDao_Impl;
import pet.dao.PetDao;
import pet.dao.PetDaoImpl;
import pet.dao.PetMaxSizeDao;
import pet.dao.PetMaxSizeDao_Impl;

/**
 * What Room's processor would generate for AppDatabase (version 3): the schema, its check after a
 * migration, and the DAO instances.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
    // Filled on the first call of the matching accessor, under the lock on this database.
    // Volatile, so the unlocked null check there sees a finished object.
    private volatile PetDao _petDao;

    private volatile ActivePetDao _activePetDao;

    private volatile PetMaxSizeDao _petMaxSizeDao;

    // Runs only on a fresh file. A migrated file keeps what the migrations built and is then
    // compared with _petColumns, so a column change here needs the same change there and a new
    // migration.
    static final String CREATE_PET = "CREATE TABLE IF NOT EXISTS `pet` (`id` INTEGER NOT NULL, `name` TEXT, `local_name` TEXT, `description` TEXT, `data_url` TEXT, `is_lock` INTEGER NOT NULL, `is_vip` INTEGER NOT NULL, `list_icon` TEXT, `thumb_url` TEXT, `created` INTEGER NOT NULL, `special_lock` INTEGER NOT NULL, `special2_lock` INTEGER NOT NULL, `have_seen_ad` INTEGER NOT NULL, `is_update_zip_url` INTEGER NOT NULL, `action` TEXT, `is_left` INTEGER NOT NULL DEFAULT false, `type` TEXT, `directory` TEXT, PRIMARY KEY(`id`))";

    // AUTOINCREMENT means SQLite never reuses an id, so each new row gets a larger id than any row
    // before it; getAll's newest-first order depends on this.
    static final String CREATE_ACTIVE_PET = "CREATE TABLE IF NOT EXISTS `active_pet` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `pet_id` INTEGER NOT NULL, `size` REAL NOT NULL, `speed` REAL NOT NULL, `is_hide` INTEGER NOT NULL, `type` TEXT)";

    static final String CREATE_PET_MAX_SIZE = "CREATE TABLE IF NOT EXISTS `pet_max_size` (`id` INTEGER NOT NULL, `max_size` INTEGER NOT NULL, PRIMARY KEY(`id`))";

    // createAllTables stores this value in room_master_table. On every open, RoomOpenHelper
    // compares the stored value with the two hashes passed below, which are the same string.
    // Changing the hash without a version change makes an existing file fail to open.
    static final String IDENTITY_HASH = "3d1f6c2a9b7e4a05c8e1f2d3b4a59687";

    @Override
    @NonNull
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
        // The 3 must equal the @Database version. Room calls createAllTables for a new file, and
        // runs the migrations followed by onValidateSchema for an older one.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(3) {
            @Override
            public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
                db.execSQL(CREATE_PET);
                db.execSQL(CREATE_ACTIVE_PET);
                db.execSQL(CREATE_PET_MAX_SIZE);
                db.execSQL(RoomMasterTable.CREATE_QUERY);
                db.execSQL(RoomMasterTable.createInsertQuery(IDENTITY_HASH));
            }

            @Override
            public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `pet`");
                db.execSQL("DROP TABLE IF EXISTS `active_pet`");
                db.execSQL("DROP TABLE IF EXISTS `pet_max_size`");
                // Callbacks learn of the destructive migration only after all three tables are
                // dropped. The list may be null when the builder registered no callbacks.
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(@NonNull final SupportSQLiteDatabase db) {
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(@NonNull final SupportSQLiteDatabase db) {
                // Keeps the open database for RoomDatabase's later calls, and sets up change
                // tracking on it before any user onOpen callback can write.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
                // Removes FTS sync triggers before migrations run. None of the three tables is an
                // FTS table.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
            }

            // After a migration each table must hold the columns a fresh version-3 database has.
            @Override
            @NonNull
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
                // Row order does not matter, because validateTable keys the rows by column name.
                // id is the only key column, at position 1.
                final String[][] _petColumns = {
                        {"id", "INTEGER", "1", "1"}, {"name", "TEXT", "0", "0"}, {"local_name", "TEXT", "0", "0"},
                        {"description", "TEXT", "0", "0"}, {"data_url", "TEXT", "0", "0"}, {"is_lock", "INTEGER", "1", "0"},
                        {"is_vip", "INTEGER", "1", "0"}, {"list_icon", "TEXT", "0", "0"}, {"thumb_url", "TEXT", "0", "0"},
                        {"created", "INTEGER", "1", "0"}, {"special_lock", "INTEGER", "1", "0"},
                        {"special2_lock", "INTEGER", "1", "0"}, {"have_seen_ad", "INTEGER", "1", "0"},
                        {"is_update_zip_url", "INTEGER", "1", "0"}, {"action", "TEXT", "0", "0"},
                        {"is_left", "INTEGER", "1", "0"}, {"type", "TEXT", "0", "0"}, {"directory", "TEXT", "0", "0"}};
                final String[][] _activePetColumns = {
                        {"id", "INTEGER", "1", "1"}, {"pet_id", "INTEGER", "1", "0"}, {"size", "REAL", "1", "0"},
                        {"speed", "REAL", "1", "0"}, {"is_hide", "INTEGER", "1", "0"}, {"type", "TEXT", "0", "0"}};
                final String[][] _petMaxSizeColumns = {{"id", "INTEGER", "1", "1"}, {"max_size", "INTEGER", "1", "0"}};
                // The tables are checked in the order pet, active_pet, pet_max_size, and the first
                // mismatch is returned. One failed open therefore reports only one table, and
                // RoomOpenHelper stops the open with that message.
                final RoomOpenHelper.ValidationResult _pet = validateTable(db, "pet", _petColumns);
                if (!_pet.isValid) {
                    return _pet;
                }
                final RoomOpenHelper.ValidationResult _activePet = validateTable(db, "active_pet", _activePetColumns);
                if (!_activePet.isValid) {
                    return _activePet;
                }
                return validateTable(db, "pet_max_size", _petMaxSizeColumns);
            }
        }, IDENTITY_HASH, IDENTITY_HASH);
        // The file named by config.name is opened through the factory chosen on the builder.
        // _openCallback drives creation, migration and validation.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
        final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    // Each column row holds name, type, notNull ("1") and primary key position.
    static RoomOpenHelper.ValidationResult validateTable(final SupportSQLiteDatabase db, final String table,
            final String[][] columns) {
        // Builds the expected columns by name, so a repeated name keeps only its last row. For
        // example, {"id","INTEGER","1","1"} becomes a NOT NULL INTEGER column at primary key
        // position 1, and "0" in the third slot makes the column nullable.
        final HashMap<String, TableInfo.Column> _columns = new HashMap<String, TableInfo.Column>(columns.length);
        for (String[] _column : columns) {
            _columns.put(_column[0], new TableInfo.Column(_column[0], _column[1], "1".equals(_column[2]),
                    Integer.parseInt(_column[3]), null, TableInfo.CREATED_FROM_ENTITY));
        }
        final TableInfo _info = new TableInfo(table, _columns, new HashSet<TableInfo.ForeignKey>(0),
                new HashSet<TableInfo.Index>(0));
        final TableInfo _existing = TableInfo.read(db, table);
        if (!_info.equals(_existing)) {
            // The message carries both the expected and the found layout, so a failed migration
            // shows exactly which column differs.
            return new RoomOpenHelper.ValidationResult(false, table + "(com.teltatra.desktoppet.data.local.AppDatabase).\n"
                    + " Expected:\n" + _info + "\n" + " Found:\n" + _existing);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
    }

    @Override
    @NonNull
    protected InvalidationTracker createInvalidationTracker() {
        // There are no FTS shadow tables and no views, so both maps stay empty and only the three
        // named tables are tracked.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "pet", "active_pet", "pet_max_size");
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread, even though getInstance allows main-thread queries, so this
        // must run on a background thread.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The three deletes commit together; if any of them throws, endTransaction rolls all
            // of them back.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `pet`");
            _db.execSQL("DELETE FROM `active_pet`");
            _db.execSQL("DELETE FROM `pet_max_size`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The checkpoint runs in finally, even after a failed delete. VACUUM is skipped while
            // an outer transaction is still open on this connection, because SQLite refuses VACUUM
            // inside one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public PetDao petDao() {
        // The unlocked read is the fast path. The second null check under the lock stops two first
        // callers from each building a PetDaoImpl. The other two accessors follow the same pattern
        // with their own fields.
        if (_petDao != null) {
            return _petDao;
        } else {
            synchronized(this) {
                if(_petDao == null) {
                    _petDao = new PetDaoImpl(this);
                }
                return _petDao;
            }
        }
    }

    @Override
    public ActivePetDao activePetDao() {
        if (_activePetDao != null) {
            return _activePetDao;
        } else {
            synchronized(this) {
                if(_activePetDao == null) {
                    _activePetDao = new ActivePetDao_Impl(this);
                }
                return _activePetDao;
            }
        }
    }

    @Override
    public PetMaxSizeDao petMaxSizeDao() {
        if (_petMaxSizeDao != null) {
            return _petMaxSizeDao;
        } else {
            synchronized(this) {
                if(_petMaxSizeDao == null) {
                    _petMaxSizeDao = new PetMaxSizeDao_Impl(this);
                }
                return _petMaxSizeDao;
            }
        }
    }
}
