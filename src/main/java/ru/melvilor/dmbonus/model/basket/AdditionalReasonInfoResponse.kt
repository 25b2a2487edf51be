/*
 * Holds one nullable maxCount string, which Gson fills from the JSON key maxCount, and passes it
 * between Android components as a Parcelable.
 */
package ru.melvilor.dmbonus.model.basket

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AdditionalReasonInfoResponse(
        @SerializedName("maxCount")
        val maxCount: String?
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdditionalReasonInfoResponse> = object : Parcelable.Creator<AdditionalReasonInfoResponse> {
            // Reads back the single string that writeToParcel writes, so a null maxCount comes
            // back as null.
            override fun createFromParcel(source: Parcel) = AdditionalReasonInfoResponse(source.readString())
            override fun newArray(size: Int) = arrayOfNulls<AdditionalReasonInfoResponse?>(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(maxCount)
    }

    override fun describeContents() = 0
}
