/*
 * Pairs a product code with an integer availability value read by Gson, and parcels both as one
 * int followed by one string.
 */
package ru.melvilor.dmbonus.domain.legacy.model.delivery

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class ProductsAvailability(
        @SerializedName("productAvailability") val productAvailability: Int,
        @SerializedName("productCode") val productCode: String
) : Parcelable {

    /**
     * createFromParcel reads these two values back in this exact order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(productAvailability)
        parcel.writeString(productCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProductsAvailability> {
        override fun createFromParcel(parcel: Parcel): ProductsAvailability {
            // The code is asserted non-null with !!, matching the non-null productCode that was
            // written.
            return ProductsAvailability(
                    parcel.readInt(),
                    parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ProductsAvailability?> {
            return arrayOfNulls(size)
        }
    }
}
