/*
 * Describes a reason with a required type and title and an optional description and cancellation
 * timestamp, read from JSON by Gson and passed through a Parcel in field order.
 */
package ru.melvilor.dmbonus.model.order

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class LastUnpaidReason(
        val type: String,
        val title: String,
        val description: String? = null,
        @SerializedName("cancellation_timestamp")
        val cancellationTimestamp: String? = null
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        dest.writeString(title)
        dest.writeString(description)
        dest.writeString(cancellationTimestamp)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LastUnpaidReason> {
        override fun createFromParcel(parcel: Parcel): LastUnpaidReason {
            return LastUnpaidReason(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString())
        }

        override fun newArray(size: Int): Array<LastUnpaidReason?> {
            return arrayOfNulls(size)
        }
    }
}
