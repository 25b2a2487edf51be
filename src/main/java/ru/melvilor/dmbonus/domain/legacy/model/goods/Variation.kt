/*
 * Carries a goods variation's id, name and type between Android components as a Parcelable,
 * writing and reading the three strings in constructor order.
 */
package ru.melvilor.dmbonus.domain.legacy.model.goods

import android.os.Parcel
import android.os.Parcelable

data class Variation(
    val id: String,
    val name: String,
    val type: String
): Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(id)
            writeString(name)
            writeString(type)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Variation> = object : Parcelable.Creator<Variation> {
            // Each read is forced non-null with !!, so a parcel with a null in any slot throws
            // here instead of building a Variation.
            override fun createFromParcel(parcel: Parcel): Variation = Variation(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )

            override fun newArray(size: Int): Array<Variation?> = arrayOfNulls(size)
        }
    }
}
