/*
 * Carries an error description and a list of goods previews across a Parcel. writeToParcel writes
 * the description, then the item count, then each preview. createFromParcel reads them back in
 * that same order, so the two methods must change together.
 */
package ru.melvilor.dmbonus.domain.basket.model

import android.os.Parcel
import android.os.Parcelable
import ru.melvilor.dmbonus.model.delivery.GoodsPreview

data class ExtendedCartError(
    val description: String,
    val goodsForPreview: List<GoodsPreview>
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(description)
        // Size first, then each item as a parcelable
        parcel.writeInt(goodsForPreview.size)
        for (item in goodsForPreview) {
            parcel.writeParcelable(item, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ExtendedCartError> {
        override fun createFromParcel(parcel: Parcel): ExtendedCartError {
            val description = parcel.readString()!!
            val size = parcel.readInt()
            // The count just read sizes the list, and a count of 0 gives an empty list.
            val goodsForPreview = ArrayList<GoodsPreview>(size)
            for (i in 0 until size) {
                // Each preview is loaded with this class's class loader and must be non-null,
                // because !! throws on a null entry.
                goodsForPreview.add(parcel.readParcelable(ExtendedCartError::class.java.classLoader)!!)
            }
            return ExtendedCartError(description, goodsForPreview)
        }

        override fun newArray(size: Int): Array<ExtendedCartError?> {
            return arrayOfNulls(size)
        }
    }
}
