package ru.melvilor.dmbonus.domain.legacy.model.goods

import android.os.Parcel
import android.os.Parcelable

class ProductUniqueId(val productId: String, val skuId: String) : Parcelable {
    // Compared by SKU when both sides have one, otherwise by product id.
    override fun equals(other: Any?): Boolean {
        return other is ProductUniqueId && if (skuId.isNotEmpty() && other.skuId.isNotEmpty()) {
            skuId == other.skuId
        } else {
            productId == other.productId
        }
    }

    override fun hashCode(): Int {
        return productId.hashCode()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order, productId then skuId, must match the read order in createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(productId)
        dest.writeString(skuId)
    }

    companion object CREATOR : Parcelable.Creator<ProductUniqueId> {
        /** A product with no SKU known: the SKU is left empty, so it is compared by product id. */
        operator fun invoke(productId: String, skuId: String?) = ProductUniqueId(productId, skuId.orEmpty())

        override fun createFromParcel(parcel: Parcel): ProductUniqueId {
            // A null string here throws at the !!. writeToParcel only ever writes non-null
            // strings.
            return ProductUniqueId(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ProductUniqueId?> {
            return arrayOfNulls(size)
        }
    }

}
