/*
 * Carries one delivery zone's thresholds, prices and delivery time, decoded from JSON by Gson
 * field names, and passes it between Android components as a Parcelable. Each nullable part is
 * written as an int flag (0 absent, 1 present) followed by that part's own parcel data. The Parcel
 * constructor reads the flags and parts back in the same order, so the write and read sequences
 * must change together.
 */
package ru.melvilor.dmbonus.domain.legacy.model.express

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ExpressDeliveryZone(
    @SerializedName("thresholds") val thresholds: ExpressDeliveryThresholds?,
    @SerializedName("prices") val prices: ExpressPrices?,
    @SerializedName("delivery_time") val deliveryTime: ExpressDeliveryTime?
) : Parcelable {
    /**
     * The reading order must match writeToParcel: thresholds, then prices, then delivery time. A
     * different order would hand one type's bytes to another type's CREATOR.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) ExpressDeliveryThresholds.CREATOR.createFromParcel(parcel) else null,
        if (parcel.readInt() != 0) ExpressPrices.CREATOR.createFromParcel(parcel) else null,
        if (parcel.readInt() != 0) ExpressDeliveryTime.CREATOR.createFromParcel(parcel) else null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (thresholds == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            thresholds.writeToParcel(parcel, flags)
        }
        if (prices == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            prices.writeToParcel(parcel, flags)
        }
        if (deliveryTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            deliveryTime.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ExpressDeliveryZone> {
            override fun createFromParcel(parcel: Parcel): ExpressDeliveryZone {
                return ExpressDeliveryZone(parcel)
            }

            override fun newArray(size: Int): Array<ExpressDeliveryZone?> {
                return arrayOfNulls(size)
            }
        }
    }
}
