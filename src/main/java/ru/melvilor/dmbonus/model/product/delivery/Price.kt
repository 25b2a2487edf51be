/*
 * A monetary amount with its currency code, which Gson maps from JSON and which can be passed
 * between Android components as a Parcelable.
 */
package ru.melvilor.dmbonus.model.product.delivery

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class Price(
    @SerializedName("value")
    val value: BigDecimal?,
    @SerializedName("currency")
    val currency: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The BigDecimal goes through Java serialization, so a null amount is read back as null.
        // createFromParcel must cast it back and read the amount before the currency.
        dest.writeSerializable(value)
        dest.writeString(currency)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Price> {
            override fun createFromParcel(parcel: Parcel) =
                Price(parcel.readSerializable() as BigDecimal?, parcel.readString())
            override fun newArray(size: Int): Array<Price?> = arrayOfNulls(size)
        }
    }
}
