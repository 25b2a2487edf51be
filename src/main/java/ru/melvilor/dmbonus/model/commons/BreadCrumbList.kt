/*
 * Holds a trail of categories plus an optional product card customization, read from JSON through
 * the SerializedName keys. It is passed between Android components through a hand-written
 * Parcelable. writeToParcel and createFromParcel must handle the same sequence: the count, each
 * category, a presence flag, then the customization's own fields.
 */
package ru.melvilor.dmbonus.model.commons

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import ru.melvilor.dmbonus.domain.legacy.model.catalog.Category
import ru.melvilor.dmbonus.model.product.customization.ProductCardCustomization

data class BreadCrumbList(
    @SerializedName("breadcrumbs") val breadCrumbs: List<Category>,
    @SerializedName("product_card_customization") val productCardCustomization: ProductCardCustomization?
): Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            // The count goes first so the reader can size its list and knows how many categories
            // to read back, for example 3 followed by three parcelables.
            writeInt(breadCrumbs.size)
            for (category in breadCrumbs) {
                writeParcelable(category, flags)
            }
            // Presence flag followed by the customization itself
            if (productCardCustomization == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The customization writes its fields straight into this parcel, so they follow
                // the flag with no length prefix.
                productCardCustomization.writeToParcel(this, flags)
            }
        }
    }

    companion object CREATOR: Parcelable.Creator<BreadCrumbList> {
        override fun createFromParcel(parcel: Parcel): BreadCrumbList {
            val size = parcel.readInt()
            val breadCrumbs = ArrayList<Category>(size)
            repeat(size) {
                // This class's loader resolves Category. The !! throws if an entry comes back
                // null, so a list with a missing category fails instead of holding a null.
                breadCrumbs.add(parcel.readParcelable<Category>(BreadCrumbList::class.java.classLoader)!!)
            }
            return BreadCrumbList(
                breadCrumbs = breadCrumbs,
                productCardCustomization = if (parcel.readInt() == 0) null
                else parcelableCreator<ProductCardCustomization>().createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<BreadCrumbList?> = arrayOfNulls(size)
    }
}
