/*
 * Wraps an optional list of PromotedBrand and parcels it by hand, so a null list and an empty list
 * stay distinct after a round trip.
 */
package ru.melvilor.dmbonus.model.goods.filter

import android.os.Parcel
import android.os.Parcelable

data class Promoted(
    val brands: List<PromotedBrand>?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null list writes only the 0 flag. An empty list writes flag 1 and size 0, so it comes
        // back empty, not null.
        if (brands == null) parcel.writeInt(0) else {
            // presence flag, then size, then each element
            parcel.writeInt(1)
            parcel.writeInt(brands.size)
            for (brand in brands) {
                brand.writeToParcel(parcel, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Promoted> = object : Parcelable.Creator<Promoted> {
            override fun createFromParcel(parcel: Parcel) = Promoted(
                brands = if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    // Pre-sizes the list to the count written earlier. For example, flag 1 and
                    // size 2 read exactly two brands, leaving the parcel positioned after them.
                    val list = ArrayList<PromotedBrand>(size)
                    for (i in 0 until size) {
                        list.add(PromotedBrand.CREATOR.createFromParcel(parcel))
                    }
                    list
                }
            )
            override fun newArray(size: Int): Array<Promoted?> = arrayOfNulls(size)
        }
    }
}
