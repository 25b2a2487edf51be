/*
 * Carries a product id, a thumbnail and two optional prices through a Parcel, writing the four
 * fields in order and reading them back in the same order.
 */
package ru.melvilor.dmbonus.domain.usersapi.authapi.model.deepdiscountmodel

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

data class DeepDiscountProductModel(
    val productId: String,
    val deepDiscountPrice: BigDecimal?,
    val pictureThumbnail: String?,
    val price: BigDecimal?,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(productId)
            // The BigDecimal prices go through Java serialization, which also writes null values.
            // On reading, the cast to BigDecimal? accepts either case.
            writeSerializable(deepDiscountPrice)
            writeString(pictureThumbnail)
            writeSerializable(price)
        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeepDiscountProductModel> =
            object : Parcelable.Creator<DeepDiscountProductModel> {
                override fun createFromParcel(parcel: Parcel) =
                    DeepDiscountProductModel(
                        productId = parcel.readString()!!,
                        deepDiscountPrice = parcel.readSerializable() as BigDecimal?,
                        pictureThumbnail = parcel.readString(),
                        price = parcel.readSerializable() as BigDecimal?,
                    )

                override fun newArray(size: Int) = arrayOfNulls<DeepDiscountProductModel?>(size)
            }
    }
}
