/*
 * Supplies the insert SQL for the pet table and binds all eighteen fields of a Pet into its
 * placeholders in column order. OR REPLACE removes any existing row that conflicts on a unique
 * column and writes the new one in its place. Null strings become SQL NULL and booleans become 1
 * or 0.
 */
package pet.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.teltatra.desktoppet.data.entity.Pet;

@SuppressWarnings("unchecked")
public final class PetInsertionAdapter extends EntityInsertionAdapter<Pet> {
    public PetInsertionAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        // The placeholders follow the column list, so bind index n must hold the nth listed
        // column. For example, index 10 is created and index 18 is directory.
        return "INSERT OR REPLACE INTO `pet` (`id`,`name`,`local_name`,`description`,`data_url`,`is_lock`,`is_vip`,`list_icon`,`thumb_url`,`created`,`special_lock`,`special2_lock`,`have_seen_ad`,`is_update_zip_url`,`action`,`is_left`,`type`,`directory`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, Pet value) {
        // id is bound as-is with no null handling, since it comes from a primitive-like getter.
        stmt.bindLong(1, value.getId());
        // A null string is bound as NULL explicitly, and each text column below follows the same
        // pattern.
        if (value.getName() == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, value.getName());
        }
        if (value.getLocalName() == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, value.getLocalName());
        }
        if (value.getDescription() == null) {
            stmt.bindNull(4);
        } else {
            stmt.bindString(4, value.getDescription());
        }
        if (value.getDataUrl() == null) {
            stmt.bindNull(5);
        } else {
            stmt.bindString(5, value.getDataUrl());
        }
        final int _tmp;
        // Flags are written as 1 for true and 0 for false, which the reads decode with != 0.
        _tmp = value.isLock() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isVip() ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        if (value.getListIcon() == null) {
            stmt.bindNull(8);
        } else {
            stmt.bindString(8, value.getListIcon());
        }
        if (value.getThumbUrl() == null) {
            stmt.bindNull(9);
        } else {
            stmt.bindString(9, value.getThumbUrl());
        }
        // created is stored as a 64-bit integer.
        stmt.bindLong(10, value.getCreated());
        final int _tmp_2;
        _tmp_2 = value.getSpecialLock() ? 1 : 0;
        stmt.bindLong(11, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.getSpecial2Lock() ? 1 : 0;
        stmt.bindLong(12, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.getHaveSeenAd() ? 1 : 0;
        stmt.bindLong(13, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.isUpdateZipUrl() ? 1 : 0;
        stmt.bindLong(14, _tmp_5);
        if (value.getAction() == null) {
            stmt.bindNull(15);
        } else {
            stmt.bindString(15, value.getAction());
        }
        final int _tmp_6;
        _tmp_6 = value.isLeft() ? 1 : 0;
        // is_left is written at index 16, between action and type, matching the column list.
        stmt.bindLong(16, _tmp_6);
        if (value.getType() == null) {
            stmt.bindNull(17);
        } else {
            stmt.bindString(17, value.getType());
        }
        if (value.getDirectory() == null) {
            stmt.bindNull(18);
        } else {
            stmt.bindString(18, value.getDirectory());
        }
    }
}
