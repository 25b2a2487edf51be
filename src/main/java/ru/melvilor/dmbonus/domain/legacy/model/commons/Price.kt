/*
 * Pairs a possibly null amount with a possibly null currency code, both read by Gson and written
 * to and read from a Parcel in the order amount, then currency; Prices nests it this way for each
 * of its totals.
 */
package ru.melvilor.dmbonus.domain.legacy.model.commons

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.math.BigDecimal

data class Price(@SerializedName("price") val price: BigDecimal?,
                 @SerializedName("currency") val currency: String?):Parcelable {
    companion object {

        /**
         * Stands for a price with neither amount nor currency, so it parcels as a null
         * serializable followed by a null string.
         */
        val EMPTY = Price(null, null)
        @JvmField
        val CREATOR: Parcelable.Creator<Price> = object : Parcelable.Creator<Price> {
            override fun createFromParcel(parcel: Parcel): Price {
                return Price(
                    parcel.readSerializable() as BigDecimal?,
                    parcel.readString())
            }

            override fun newArray(size: Int): Array<Price?> {
                return arrayOfNulls(size)
            }
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(price)
        dest.writeString(currency)
    }
}
