/*
 * Holds four integer padding values (left, top, right, bottom), each defaulting to 0, and parcels
 * them as four ints in that order. Form items write it inline after their own presence flag, so
 * the reader must consume exactly these four ints in the same sequence.
 */
package ru.melvilor.dmbonus.servicesjournal.api.model

import android.os.Parcel
import android.os.Parcelable

data class ServicesFormIndent(
    val left: Int = 0,
    val top: Int = 0,
    val right: Int = 0,
    val bottom: Int = 0
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(left)
        out.writeInt(top)
        out.writeInt(right)
        out.writeInt(bottom)
    }

    companion object CREATOR : Parcelable.Creator<ServicesFormIndent> {
        override fun createFromParcel(parcel: Parcel): ServicesFormIndent {
            return ServicesFormIndent(
                    left = parcel.readInt(),
                    top = parcel.readInt(),
                    right = parcel.readInt(),
                    bottom = parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<ServicesFormIndent?> {
            return arrayOfNulls(size)
        }
    }
}
