/*
 * Parcelable argument holder for the delete-products dialog, carrying product and SKU id lists,
 * with value equality over both lists.
 */
package ru.melvilor.dmbonus.cartdeleteproducts.api.model

import android.os.Parcel
import android.os.Parcelable

class CartDeleteProductsDialogArgs(
    productIds: ArrayList<String>,
    skuIds: ArrayList<String>
) : Parcelable {

    /**
     * The ArrayList constructor parameters are exposed as read-only List properties holding the
     * same instances.
     */
    val productIds: List<String> = productIds

    val skuIds: List<String> = skuIds

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CartDeleteProductsDialogArgs) return false

        if (productIds != other.productIds) return false
        if (skuIds != other.skuIds) return false

        return true
    }

    override fun hashCode(): Int {
        var result = productIds.hashCode()
        // Combines both list hashes with the usual 31 multiplier, consistent with equals comparing
        // exactly these two lists.
        result = 31 * result + skuIds.hashCode()
        return result
    }

    override fun toString(): String {
        return "CartDeleteProductsDialogArgs(productIds=$productIds, skuIds=$skuIds)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Write order must match the read order in createFromParcel: product ids first, then SKU
        // ids.
        dest.writeStringList(productIds)
        dest.writeStringList(skuIds)
    }

    companion object CREATOR : Parcelable.Creator<CartDeleteProductsDialogArgs> {
        override fun createFromParcel(parcel: Parcel): CartDeleteProductsDialogArgs {
            return CartDeleteProductsDialogArgs(
                productIds = parcel.createStringArrayList() ?: ArrayList(),
                skuIds = parcel.createStringArrayList() ?: ArrayList(),
            )
        }

        override fun newArray(size: Int): Array<CartDeleteProductsDialogArgs?> {
            return arrayOfNulls(size)
        }
    }

}
