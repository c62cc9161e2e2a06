/*
 * Room entity that is also Parcelable, so a pet row can be written into a Parcel such as an Intent
 * extra. writeToParcel writes the eighteen fields in constructor order, and CREATOR reads them
 * back in the same order straight into the constructor.
 */
package com.teltatra.desktoppet.data.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A row of table pet. Ids come from the server (9999 DIY template, 8888 DIY result, 1 starter).
 */
@Entity(tableName = "pet")
data class Pet(
    @PrimaryKey
    @ColumnInfo(name = "id") var id: Int,
    @ColumnInfo(name = "name") var name: String?,
    @ColumnInfo(name = "local_name") var localName: String?,
    @ColumnInfo(name = "description") var description: String?,
    @ColumnInfo(name = "data_url") var dataUrl: String?,
    @ColumnInfo(name = "is_lock") var isLock: Boolean,
    @ColumnInfo(name = "is_vip") var isVip: Boolean,
    @ColumnInfo(name = "list_icon") var listIcon: String?,
    @ColumnInfo(name = "thumb_url") var thumbUrl: String?,
    @ColumnInfo(name = "created") var created: Long,
    @ColumnInfo(name = "special_lock") var specialLock: Boolean = true,
    @ColumnInfo(name = "special2_lock") var special2Lock: Boolean = true,
    @ColumnInfo(name = "have_seen_ad") var haveSeenAd: Boolean = false,
    @ColumnInfo(name = "is_update_zip_url") var isUpdateZipUrl: Boolean = false,
    @ColumnInfo(name = "action") var action: String? = null,
    @ColumnInfo(name = "is_left") var isLeft: Boolean = false,
    @ColumnInfo(name = "type") var type: String? = null,
    @ColumnInfo(name = "directory") var directory: String? = null,
) : Parcelable {

    /**
     * The write order must match the read order in createFromParcel exactly. A new field has to go
     * in at the same place in both, or every field after it is read from the wrong slot.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
        dest.writeString(localName)
        dest.writeString(description)
        dest.writeString(dataUrl)
        // Booleans are written as 1 or 0 and read back as readInt() != 0, so any non-zero int
        // reads as true.
        dest.writeInt(if (isLock) 1 else 0)
        dest.writeInt(if (isVip) 1 else 0)
        dest.writeString(listIcon)
        dest.writeString(thumbUrl)
        // created is the only long, and it must be read with readLong to keep later reads aligned.
        dest.writeLong(created)
        dest.writeInt(if (specialLock) 1 else 0)
        dest.writeInt(if (special2Lock) 1 else 0)
        dest.writeInt(if (haveSeenAd) 1 else 0)
        dest.writeInt(if (isUpdateZipUrl) 1 else 0)
        dest.writeString(action)
        dest.writeInt(if (isLeft) 1 else 0)
        dest.writeString(type)
        dest.writeString(directory)
    }

    /**
     * 0 because no file descriptors are written.
     */
    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Pet> {
            // The arguments are positional in write order: id, the strings name to dataUrl,
            // isLock, isVip, the two icon strings, created, four flag ints, action, isLeft, type
            // and directory. Null strings come back as null.
            override fun createFromParcel(source: Parcel): Pet = Pet(
                source.readInt(), source.readString(), source.readString(), source.readString(),
                source.readString(), source.readInt() != 0, source.readInt() != 0, source.readString(),
                source.readString(), source.readLong(), source.readInt() != 0, source.readInt() != 0,
                source.readInt() != 0, source.readInt() != 0, source.readString(), source.readInt() != 0,
                source.readString(), source.readString(),
            )

            // Used when a Pet array is unparcelled; every entry starts as null.
            override fun newArray(size: Int): Array<Pet?> = arrayOfNulls(size)
        }
    }
}
