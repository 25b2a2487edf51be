/*
 * Holds a list of Goods and carries it across Android Parcels. writeToParcel stores the item count
 * and then each item's own serialization. CREATOR reads the count back and rebuilds that many
 * Goods in the same order, so both sides must agree item by item.
 */
package ru.melvilor.dmbonus.domain.legacy.model.recentlyviewedproducts

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods

data class RecentlyViewedProducts(
        val products: List<Goods>
): Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RecentlyViewedProducts> =
            object : Parcelable.Creator<RecentlyViewedProducts> {
                override fun createFromParcel(`in`: Parcel): RecentlyViewedProducts {
                    val size = `in`.readInt()
                    // The list is presized to the written count. For a count of 3, exactly three
                    // Goods are read in a row, so any item that reads a different amount than it
                    // wrote shifts every later one.
                    val products = ArrayList<Goods>(size)
                    repeat(size) {
                        products.add(parcelableCreator<Goods>().createFromParcel(`in`))
                    }
                    return RecentlyViewedProducts(products)
                }

                override fun newArray(size: Int): Array<RecentlyViewedProducts?> {
                    return arrayOfNulls(size)
                }
            }

        /**
         * A shared instance whose product list is empty.
         */
        val EMPTY = RecentlyViewedProducts(
            products = ArrayList()
        )

    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Item count first, then each item in order
        dest.writeInt(products.size)
        for (goods in products) {
            goods.writeToParcel(dest, flags)
        }
    }
}
