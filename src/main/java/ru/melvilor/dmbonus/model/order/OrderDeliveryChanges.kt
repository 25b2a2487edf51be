/*
 * Holds delivery changes for an order (a nullable delay flag and the transport company's date and
 * time strings), mapped from JSON by Gson names and passed between Android components as a
 * Parcelable. The parcel constructor must read fields in exactly the order writeToParcel writes
 * them: presence int, optional flag int, then the two strings.
 */
package ru.melvilor.dmbonus.model.order

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class OrderDeliveryChanges(
    @SerializedName("delayed") val delayed: Boolean?,
    @SerializedName("deliveryDateFromTransportCompany") val deliveryDateFromTransportCompany: String?,
    @SerializedName("deliveryTimeFromTransportCompany") val deliveryTimeFromTransportCompany: String?
) : Parcelable {
    /**
     * Reads one int and only reads a second when it is nonzero, so null costs one int; e.g.
     * delayed=false is written as 1,0 and read back as false.
     */
    constructor(parcel: Parcel) : this(if (parcel.readInt() == 0) null else parcel.readInt() != 0, parcel.readString(), parcel.readString()) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable flag: presence marker first, then the value
        if (delayed == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (delayed) 1 else 0)
        }
        parcel.writeString(deliveryDateFromTransportCompany)
        parcel.writeString(deliveryTimeFromTransportCompany)
    }

    /**
     * Android looks up this companion by the name CREATOR to rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<OrderDeliveryChanges> {
        override fun createFromParcel(parcel: Parcel): OrderDeliveryChanges {
            return OrderDeliveryChanges(parcel)
        }

        override fun newArray(size: Int): Array<OrderDeliveryChanges?> {
            return arrayOfNulls(size)
        }
    }
}
