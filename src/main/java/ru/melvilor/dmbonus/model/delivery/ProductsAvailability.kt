/*
 * Parcelable model pairing a product code with an integer availability code, flattened as the int
 * followed by the string so Android can pass it between components.
 */
package ru.melvilor.dmbonus.model.delivery

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class ProductsAvailability(
    /**
     * Код доступности для товара.
     */
    @SerializedName("productAvailability")
    val productAvailability: Int,

    /**
     * Код товара из профиля.
     */
    @SerializedName("productCode")
    val productCode: String
) : Parcelable {

    /**
     * Reads fields in the exact order writeToParcel writes them; a null string in the second
     * position makes the non-null assertion throw.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(productAvailability)
        parcel.writeString(productCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProductsAvailability> {
        override fun createFromParcel(parcel: Parcel): ProductsAvailability {
            return ProductsAvailability(parcel)
        }

        override fun newArray(size: Int): Array<ProductsAvailability?> {
            return arrayOfNulls(size)
        }
    }
}
