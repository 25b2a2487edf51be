/*
 * Carries three optional text attributes and copies them through a Parcel as plain strings, any of
 * which may be null.
 */
package ru.melvilor.dmbonus.model.commons

import android.os.Parcel
import android.os.Parcelable

data class Details(
    val weight: String?,
    val dimensions: String?,
    val size: String?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(weight)
        parcel.writeString(dimensions)
        parcel.writeString(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Details> = object : Parcelable.Creator<Details> {
            // Reads the strings in the order writeToParcel wrote them (weight, dimensions, size),
            // and nulls come back as null.
            override fun createFromParcel(parcel: Parcel) = Details(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<Details?>(size)
        }
    }
}
