/*
 * Holds a deep-discount product's id, discounted and regular prices, and thumbnail, and writes
 * them to a Parcel in a fixed order that createFromParcel reads back in the same order.
 */
package ru.melvilor.dmbonus.domain.usersapi.deepdiscount

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import ru.melvilor.dmbonus.domain.legacy.model.goods.ProductUniqueId

data class DeepDiscountProductModel(
    val productId: ProductUniqueId,
    val deepDiscountPrice: BigDecimal?,
    val pictureThumbnail: String?,
    val price: BigDecimal?
): Parcelable {
    companion object CREATOR : Parcelable.Creator<DeepDiscountProductModel> {
        override fun createFromParcel(parcel: Parcel): DeepDiscountProductModel {
            return DeepDiscountProductModel(
                parcel.readParcelable<ProductUniqueId>(DeepDiscountProductModel::class.java.classLoader)!!,
                parcel.readSerializable() as BigDecimal?,
                parcel.readString(),
                parcel.readSerializable() as BigDecimal?
            )
        }

        override fun newArray(size: Int): Array<DeepDiscountProductModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(productId, flags)
        // The prices go through Java serialization. writeSerializable also records null, so the
        // BigDecimal? cast on read gives back null for a missing price.
        parcel.writeSerializable(deepDiscountPrice)
        parcel.writeString(pictureThumbnail)
        parcel.writeSerializable(price)
    }
}
