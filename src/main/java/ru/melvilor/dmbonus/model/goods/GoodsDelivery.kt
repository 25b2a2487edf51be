/*
 * Records which delivery modes are unavailable for a product and carries that list through a
 * Parcel.
 */
package ru.melvilor.dmbonus.model.goods

import android.os.Parcel
import android.os.Parcelable

data class GoodsDelivery(val restricted: List<String>? = null) : Parcelable {
    /**
     * A null list means no restrictions, so both checks return false. Matching is exact, so
     * "Express" would not count.
     */
    fun isExpressRestricted() = restricted?.contains("express") ?: false

    fun isInstoreRestricted() = restricted?.contains("instore") ?: false

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeStringList(restricted)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GoodsDelivery> {
            // A null list written by writeStringList reads back as null.
            override fun createFromParcel(parcel: Parcel) = GoodsDelivery(parcel.createStringArrayList())

            override fun newArray(size: Int): Array<GoodsDelivery?> = arrayOfNulls(size)
        }
    }
}
