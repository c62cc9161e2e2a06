/*
 * Supplies the SQL that rewrites every column of one pet row and binds a Pet into it. There are
 * nineteen placeholders: eighteen SET values in the insert's column order, then the id again for
 * the WHERE clause. OR ABORT makes a constraint failure stop the statement with an error instead
 * of skipping or replacing rows. Null strings become SQL NULL and booleans become 1 or 0.
 */
package pet.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.teltatra.desktoppet.data.entity.Pet;

@SuppressWarnings("unchecked")
public final class PetUpdateAdapter extends EntityDeletionOrUpdateAdapter<Pet> {
    public PetUpdateAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        // The WHERE id placeholder is the nineteenth, after all the SET values.
        return "UPDATE OR ABORT `pet` SET `id` = ?,`name` = ?,`local_name` = ?,`description` = ?,`data_url` = ?,`is_lock` = ?,`is_vip` = ?,`list_icon` = ?,`thumb_url` = ?,`created` = ?,`special_lock` = ?,`special2_lock` = ?,`have_seen_ad` = ?,`is_update_zip_url` = ?,`action` = ?,`is_left` = ?,`type` = ?,`directory` = ? WHERE `id` = ?";
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, Pet value) {
        // SET id takes the same getId value bound at index 19, so this path never changes a row's
        // id; it only picks the row with that id.
        stmt.bindLong(1, value.getId());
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
        // Flags are stored as 1 or 0, the same encoding the insert uses.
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
        // Index 19 selects the row. If no row has this id, the statement updates nothing.
        stmt.bindLong(19, value.getId());
    }
}
