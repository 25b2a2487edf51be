/*
 * Holds a product option with an id, a label, an integer price and a currency, read from JSON by
 * Gson and carried as a Parcelable. The parcel layout is productId, label, a presence flag, the
 * price only when it is present, then currency. Both directions follow that order.
 */
package ru.melvilor.dmbonus.domain.legacy.model.goods.characteristicsgroup

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CharacteristicsPrice(
    @SerializedName("productId")
    val productId: String?,
    @SerializedName("label")
    val label: String?,
    @SerializedName("price")
    val price: Int?,
    @SerializedName("currency")
    val currency: String?
) : Parcelable {

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<CharacteristicsPrice> = Creator()
    }

    class Creator : Parcelable.Creator<CharacteristicsPrice> {
        override fun newArray(size: Int) = arrayOfNulls<CharacteristicsPrice?>(size)
        override fun createFromParcel(parcel: Parcel): CharacteristicsPrice = CharacteristicsPrice(
            productId = parcel.readString(),
            label = parcel.readString(),
            price = when(parcel.readInt() != 0){
            true -> parcel.readInt()
            else -> null
            },
            currency = parcel.readString()
        )
    }

    override fun toString(): String {
        val result = "CharacteristicsPrice(productId=$productId, label=$label, price=$price, currency=$currency)"
        return result
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(productId)
            writeString(label)
            val price_flag = price != null
            writeInt(if(price_flag) 1 else 0)
            if(price_flag) writeInt(price!!)
            writeString(currency)
        }
    }
}
