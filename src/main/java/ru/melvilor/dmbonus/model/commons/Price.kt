/*
 * Holds an amount as a BigDecimal and a currency code, both nullable, mapped from the "price" and
 * "currency" JSON keys by Gson and parceled in that order.
 */
package ru.melvilor.dmbonus.model.commons

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class Price(
    @SerializedName("price") val price: BigDecimal?,
    @SerializedName("currency") val currency: String?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Price> {
            override fun createFromParcel(parcel: Parcel): Price {
                // The amount travels through Java serialization rather than as a string, so its
                // exact scale survives; a null price is written and read back as null.
                return Price(
                    parcel.readSerializable() as BigDecimal?,
                    parcel.readString(),
                )
            }

            override fun newArray(size: Int): Array<Price?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(price)
        parcel.writeString(currency)
    }
}
