/*
 * Holds paging data (offset, total, limit) and writes it to an Android Parcel as three ints, which
 * CREATOR reads back in the same order.
 */
package ru.melvilor.dmbonus.petprofile.models

import android.os.Parcel
import android.os.Parcelable

data class PetMeta(
    val offset: Int = 0,
    val total: Int = 0,
    val limit: Int = 30
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeInt(offset)
            writeInt(total)
            writeInt(limit)
        }
    }

    override fun describeContents() = 0

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PetMeta> = object : Parcelable.Creator<PetMeta> {
            // Reads the three ints in write order; since all three share the type Int, swapping
            // two reads would silently swap their values.
            override fun createFromParcel(parcel: Parcel) =
                PetMeta(
                    offset = parcel.readInt(),
                    total = parcel.readInt(),
                    limit = parcel.readInt()
                )

            override fun newArray(size: Int) = arrayOfNulls<PetMeta>(size)
        }
    }
}
