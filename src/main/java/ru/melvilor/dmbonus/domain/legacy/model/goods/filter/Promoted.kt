/*
 * Wraps an optional list of promoted brands for Parcel transport: writeToParcel encodes a presence
 * flag, a size and then each brand's fields, and createFromParcel decodes exactly that layout,
 * passing each element to PromotedBrand.
 */
package ru.melvilor.dmbonus.domain.legacy.model.goods.filter

import android.os.Parcel
import android.os.Parcelable

data class Promoted(
    val brands: List<PromotedBrand>?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The local copy lets the compiler smart-cast the property after the null check.
        val brands = brands
        if (brands == null) {
            parcel.writeInt(0)
            return
        }
        // presence flag, then size, then the elements
        parcel.writeInt(1)
        parcel.writeInt(brands.size)
        for (brand in brands) {
            brand.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Promoted> {
        override fun createFromParcel(parcel: Parcel): Promoted {
            // A zero flag restores null rather than an empty list; an empty list writes flag 1 and
            // size 0 and reads back empty.
            val list: ArrayList<PromotedBrand>? = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val result = ArrayList<PromotedBrand>(size)
                repeat(size) {
                    result.add(PromotedBrand.CREATOR.createFromParcel(parcel))
                }
                result
            }
            return Promoted(list)
        }

        override fun newArray(size: Int): Array<Promoted?> {
            return arrayOfNulls(size)
        }
    }
}
