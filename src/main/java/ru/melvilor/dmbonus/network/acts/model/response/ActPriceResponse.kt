/*
 * Parcelable pair of an amount and a currency code, parsed from the price and currency JSON
 * fields. ActItemResponse stores it inline for both its unit price and its total price.
 */
package ru.melvilor.dmbonus.network.acts.model.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.math.BigDecimal

class ActPriceResponse(
    @SerializedName("price") val price: BigDecimal?,
    @SerializedName("currency") val currency: String?
): Parcelable {

    /**
     * No presence flag is written here because the owning item writes one, and Creator must read
     * price before currency.
     */
    override fun writeToParcel(p: Parcel, flags: Int) {
        p.writeSerializable(price)
        p.writeString(currency)
    }

    override fun describeContents() = 0

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ActPriceResponse> = Creator()
    }

    class Creator : Parcelable.Creator<ActPriceResponse> {
        override fun createFromParcel(source: Parcel): ActPriceResponse {
            return ActPriceResponse(
                source.readSerializable() as BigDecimal?,
                source.readString()
            )
        }

        override fun newArray(size: Int): Array<ActPriceResponse?> = arrayOfNulls(size)
    }
}
