/*
 * Pairs a special and a standard Price for an express delivery zone and parcels them for Android.
 * Both are non-null, so neither needs a presence flag.
 */
package ru.melvilor.dmbonus.domain.legacy.model.express

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import ru.melvilor.dmbonus.domain.legacy.model.commons.Price

data class ExpressPrices(
    @SerializedName("special") val special: Price,
    @SerializedName("standard") val standard: Price
) : Parcelable {
    /**
     * Arguments evaluate left to right, so special is read before standard, matching
     * writeToParcel. Swapping either side would swap the two prices.
     */
    constructor(parcel: Parcel) : this(Price.CREATOR.createFromParcel(parcel), Price.CREATOR.createFromParcel(parcel))

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        special.writeToParcel(parcel, flags)
        standard.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ExpressPrices> {
            override fun createFromParcel(parcel: Parcel): ExpressPrices {
                return ExpressPrices(parcel)
            }

            override fun newArray(size: Int): Array<ExpressPrices?> {
                return arrayOfNulls(size)
            }
        }
    }
}
