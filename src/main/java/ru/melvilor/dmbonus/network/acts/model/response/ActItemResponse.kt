/*
 * Parcelable model of one receipt line: code, name, quantity, unit and total prices, and VAT data,
 * filled from JSON through the SerializedName field names. writeToParcel and the Creator must
 * handle fields in the same order, because a parcel carries no field names. Nested prices are
 * written inline and read back through ActPriceResponse.CREATOR.
 */
package ru.melvilor.dmbonus.network.acts.model.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.math.BigDecimal

data class ActItemResponse(
    @SerializedName("code") val code: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("quantity") val quantity: Int?,
    @SerializedName("price") val price: ActPriceResponse?,
    @SerializedName("totalPrice") val totalPrice: ActPriceResponse?,
    @SerializedName("vat") val vat: String?,
    @SerializedName("vatAmount") val vatAmount: BigDecimal?
): Parcelable {

    /**
     * The field order here is the wire format that Creator reads: code, name, quantity, price,
     * totalPrice, vat, vatAmount.
     */
    override fun writeToParcel(p: Parcel, flags: Int) {
        p.writeString(code)
        p.writeString(name)
        // Nullable values are preceded by a presence flag: 0 for null, 1 for a value
        if (quantity == null) {
            // For example, quantity 3 writes 1 then 3, while null writes only 0, so the reader
            // takes one or two ints.
            p.writeInt(0)
        } else {
            p.writeInt(1)
            p.writeInt(quantity)
        }
        if (price == null) {
            p.writeInt(0)
        } else {
            p.writeInt(1)
            price.writeToParcel(p, flags)
        }
        if (totalPrice == null) {
            p.writeInt(0)
        } else {
            p.writeInt(1)
            totalPrice.writeToParcel(p, flags)
        }
        p.writeString(vat)
        // BigDecimal is Serializable, so either a null or a value is stored here without a
        // separate flag.
        p.writeSerializable(vatAmount)
    }

    override fun describeContents() = 0

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ActItemResponse> = Creator()
    }

    class Creator : Parcelable.Creator<ActItemResponse> {
        override fun createFromParcel(source: Parcel): ActItemResponse {
            return ActItemResponse(
                source.readString(),
                source.readString(),
                if (source.readInt() == 0) null else source.readInt(),
                if (source.readInt() == 0) null else ActPriceResponse.CREATOR.createFromParcel(source),
                if (source.readInt() == 0) null else ActPriceResponse.CREATOR.createFromParcel(source),
                source.readString(),
                source.readSerializable() as BigDecimal?
            )
        }

        override fun newArray(size: Int): Array<ActItemResponse?> = arrayOfNulls(size)
    }
}
