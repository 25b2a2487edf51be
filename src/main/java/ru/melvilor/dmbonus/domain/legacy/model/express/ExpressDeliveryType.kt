/*
 * Wraps a single non-null ExpressPrices read from the key "prices". Its parcel form is just the
 * ExpressPrices data with no presence flag, and reading delegates straight to
 * ExpressPrices.CREATOR.
 */
package ru.melvilor.dmbonus.domain.legacy.model.express

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ExpressDeliveryType(
    @SerializedName("prices")
    val prices: ExpressPrices
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // No null flag is written here because the field is declared non-null. Optional wrapping
        // is left to holders such as ExpressDeliveryTypes, which write the flag themselves.
        prices.writeToParcel(dest, flags)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ExpressDeliveryType> = object : Parcelable.Creator<ExpressDeliveryType> {
            override fun createFromParcel(parcel: Parcel) = ExpressDeliveryType(
                ExpressPrices.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int) = arrayOfNulls<ExpressDeliveryType>(size)
        }
    }
}
