/*
 * Describes one line of a cheque: name, quantity, price and sum, an optional Vendor and three
 * string codes. Gson fills it from JSON, and it travels between Android components as a
 * Parcelable. writeToParcel and CREATOR must handle the fields in exactly the same order. The
 * nullable quantity and vendor each get an int flag first, so the reader knows whether data
 * follows.
 */
package ru.melvilor.dmbonus.model.cheques.blocks.product

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.math.BigDecimal

data class ChequeProduct(

        @SerializedName("name")
        val name: String?,

        @SerializedName("quantity")
        val quantity: Int?,

        @SerializedName("price")
        val price: BigDecimal?,

        @SerializedName("sum")
        val sum: BigDecimal?,

        @SerializedName("vendor")
        val vendor: Vendor?,

        @SerializedName("itemType")
        val itemType: String?,

        @SerializedName("ndsCode")
        val ndsCode: String?,

        @SerializedName("settlementMethodAttribute")
        val settlementMethodAttribute: String?

) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.name)
        // Parcel has no nullable int, so 0 marks null and 1 comes before the value; for example,
        // quantity 3 is written as 1, then 3.
        if (this.quantity == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(this.quantity)
        }
        dest.writeSerializable(this.price)
        dest.writeSerializable(this.sum)
        if (this.vendor == null) dest.writeInt(0) else {
            dest.writeInt(1)
            // Vendor is written inline rather than through writeParcelable, so the reader must
            // call Vendor.CREATOR directly.
            this.vendor.writeToParcel(dest, flags)
        }
        dest.writeString(this.itemType)
        dest.writeString(this.ndsCode)
        dest.writeString(this.settlementMethodAttribute)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChequeProduct> = object : Parcelable.Creator<ChequeProduct> {
            override fun createFromParcel(source: Parcel) = ChequeProduct(
                    source.readString(),
                    if (source.readInt() == 0) null else source.readInt(),
                    source.readSerializable() as BigDecimal?,
                    source.readSerializable() as BigDecimal?,
                    if (source.readInt() == 0) null else Vendor.CREATOR.createFromParcel(source),
                    source.readString(),
                    source.readString(),
                    source.readString()
            )

            override fun newArray(size: Int): Array<ChequeProduct?> = arrayOfNulls(size)
        }
    }
}
