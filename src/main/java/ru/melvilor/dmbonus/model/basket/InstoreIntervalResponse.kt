/*
 * Gson-mapped interval id and datetime, made Parcelable by hand rather than by @Parcelize.
 */
package ru.melvilor.dmbonus.model.basket

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class InstoreIntervalResponse(
        @SerializedName("id")
        val id: String,
        @SerializedName("datetime")
        val datetime: String
) : Parcelable {
    /**
     * Reads both strings in the order writeToParcel writes them; a null string in the parcel
     * throws here.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!
    )

    /**
     * Write order must match the reading constructor, id first.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(datetime)
    }

    override fun describeContents(): Int = 0

    /**
     * Android rebuilds instances and arrays from a parcel through this CREATOR.
     */
    public companion object CREATOR : Parcelable.Creator<InstoreIntervalResponse> {
        override fun createFromParcel(parcel: Parcel): InstoreIntervalResponse {
            return InstoreIntervalResponse(parcel)
        }

        override fun newArray(size: Int): Array<InstoreIntervalResponse?> {
            return arrayOfNulls(size)
        }
    }
}
