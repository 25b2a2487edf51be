/*
 * Carries optional paging numbers (limit, offset, total) and an optional StoreMetaData, and writes
 * each to a Parcel as a presence flag followed by its value, in field order. Creator reads the
 * same flag-then-value pairs in the same order, so any mismatch shifts every later read.
 */
package ru.melvilor.dmbonus.model.store

import android.os.Parcel
import android.os.Parcelable

data class SaleFavoriteStoreMeta(
    val limit: Int? = null,
    val offset: Int? = null,
    val total: Int? = null,
    val store: StoreMetaData?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each nullable value is preceded by a presence flag (0 = null, 1 = present)
        if (limit == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(limit)
        }
        if (offset == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(offset)
        }
        if (total == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(total)
        }
        // When store is null, writing stops after its 0 flag, so nothing follows it.
        if (store == null) {
            parcel.writeInt(0)
            return
        }
        parcel.writeInt(1)
        store.writeToParcel(parcel, flags)
    }

    override fun toString(): String {
        return "SaleFavoriteStoreMeta(limit=$limit, offset=$offset, total=$total, store=$store)"
    }

    class Creator : Parcelable.Creator<SaleFavoriteStoreMeta> {
        override fun createFromParcel(parcel: Parcel): SaleFavoriteStoreMeta {
            // Named arguments run in source order, so each flag is read before its value; for
            // example, limit=20 with offset=null is written as 1,20,0 and read back the same way,
            // and any nonzero store flag triggers a read.
            return SaleFavoriteStoreMeta(
                limit = if (parcel.readInt() == 0) null else parcel.readInt(),
                offset = if (parcel.readInt() == 0) null else parcel.readInt(),
                total = if (parcel.readInt() == 0) null else parcel.readInt(),
                store = if (parcel.readInt() != 0) StoreMetaData.CREATOR.createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<SaleFavoriteStoreMeta?> = Array(size) { null }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SaleFavoriteStoreMeta> = Creator()
    }
}
