/*
 * Carries the paging numbers and an optional Filter for a favorites list, and turns them into a
 * Parcel and back. Each nullable field is written as an int flag, 0 for null and 1 for present,
 * and its value follows only when present. The CREATOR reads the flags and values in the same
 * order: limit, offset, total, filter.
 */
package ru.melvilor.dmbonus.model.favorites

import android.os.Parcel
import android.os.Parcelable
import ru.melvilor.dmbonus.model.goods.filter.Filter

data class FavoritesMeta(
    val limit: Int? = null,
    val offset: Int? = null,
    val total: Int? = null,
    val filter: Filter? = null
) :
    Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        limit.also {
            if (it == null) parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                // For example, a limit of 20 writes the ints 1 then 20. A null limit writes only
                // 0, so the reader must not consume a value after it.
                parcel.writeInt(it)
            }
        }
        offset.also {
            if (it == null) parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }
        total.also {
            if (it == null) parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }
        filter.also {
            if (it == null) parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FavoritesMeta> {
            override fun createFromParcel(parcel: Parcel): FavoritesMeta {
                // Each argument reads its flag and, if the flag is nonzero, its value. Kotlin
                // evaluates arguments left to right, which keeps the read order matching the
                // writer.
                return FavoritesMeta(
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else Filter.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<FavoritesMeta?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * EMPTY has every field set to null.
         */
        val EMPTY = FavoritesMeta()
    }
}
