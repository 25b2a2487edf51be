/*
 * Groups the optional product, brand and category that a suggestion can point to. It is parceled
 * as three nullable Parcelables in a fixed order.
 */
package ru.melvilor.dmbonus.model.searchsuggestion

import android.os.Parcel
import android.os.Parcelable

import ru.melvilor.dmbonus.domain.legacy.model.catalog.Category
import ru.melvilor.dmbonus.domain.legacy.model.goods.Brand
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods

data class Filter(
    val product: Goods? = null,
    val brand: Brand? = null,
    val category: Category? = null
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // writeParcelable records a null by itself, so no separate flag is needed. The order
            // product, brand, category must match the reads in CREATOR.
            writeParcelable(product, flags)
            writeParcelable(brand, flags)
            writeParcelable(category, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<Filter> {
        /**
         * Kotlin evaluates constructor arguments left to right, so the three reads pair with
         * product, brand and category in write order.
         */
        override fun createFromParcel(parcel: Parcel) = Filter(parcel.readParcelable(Filter::class.java.classLoader), parcel.readParcelable(Filter::class.java.classLoader), parcel.readParcelable(Filter::class.java.classLoader))
        override fun newArray(size: Int) = arrayOfNulls<Filter>(size)
    }
}
