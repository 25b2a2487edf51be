/*
 * Describes the carrier that delivers an order, filled from JSON by Gson and passed between
 * Android components through a Parcel. writeToParcel and createFromParcel must follow the same
 * field order: four strings, then three nullable booleans. Each of those booleans takes a presence
 * int, and a value int only when present.
 */
package ru.melvilor.dmbonus.model.order

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TransportCompany(
    @SerializedName("name") val name: String?,
    @SerializedName("displayName") val displayName: String?,
    @SerializedName("trackingUrl") val trackingUrl: String?,
    @SerializedName("trackingId") val trackingId: String?,
    @SerializedName("hasPartialCheckout") val hasPartialCheckout: Boolean?,
    @SerializedName("hasFitting") val hasFitting: Boolean?,
    @SerializedName("acceptRefund") val acceptRefund: Boolean?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The strings are nullable, and Parcel's writeString and readString carry a null through
        // as a null.
        dest.writeString(name)
        dest.writeString(displayName)
        dest.writeString(trackingUrl)
        dest.writeString(trackingId)

        // Nullable booleans: a presence flag, then the value as 0/1
        if (hasPartialCheckout == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (hasPartialCheckout!!) 1 else 0)
        }

        if (hasFitting == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (hasFitting!!) 1 else 0)
        }

        if (acceptRefund == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (acceptRefund!!) 1 else 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<TransportCompany> {

        override fun createFromParcel (parcel: Parcel) : TransportCompany {
            // Kotlin evaluates arguments left to right, so each readInt consumes the ints in the
            // order they were written.
            return TransportCompany(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),

                if (parcel.readInt() == 0)
                    null
                else
                    parcel.readInt() != 0,

                if (parcel.readInt() == 0)
                    null
                else
                    parcel.readInt() != 0,

                if (parcel.readInt() == 0)
                    null
                else
                    parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<TransportCompany?> {
            return arrayOfNulls(size)
        }
    }
}
