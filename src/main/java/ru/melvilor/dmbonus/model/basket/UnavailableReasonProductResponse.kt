/*
 * Maps a product id and the reason it is unavailable from the JSON keys id and reason, and parcels
 * both as strings.
 */
package ru.melvilor.dmbonus.model.basket

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UnavailableReasonProductResponse(
    @SerializedName("id") val id: String?,
    @SerializedName("reason") val reason: String?
) : Parcelable {
    /**
     * Reads id before reason, mirroring writeToParcel; either can come back null if it was written
     * as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(reason)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UnavailableReasonProductResponse> {
        override fun createFromParcel(parcel: Parcel): UnavailableReasonProductResponse {
            return UnavailableReasonProductResponse(parcel)
        }

        override fun newArray(size: Int): Array<UnavailableReasonProductResponse?> {
            return arrayOfNulls(size)
        }
    }
}
