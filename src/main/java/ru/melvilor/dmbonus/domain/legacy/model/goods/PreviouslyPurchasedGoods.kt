/*
 * Holds previously bought goods together with their GoodsMeta and parcels them by hand. The meta
 * goes first through its own writer, then the product count and each product. The Creator follows
 * that order, reading the meta with GoodsMeta.CREATOR and each product with the Goods creator from
 * parcelableCreator.
 */
package ru.melvilor.dmbonus.domain.legacy.model.goods

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable

data class PreviouslyPurchasedGoods(
    val meta: GoodsMeta,
    val products: List<Goods>
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        meta.writeToParcel(dest, flags)
        // list size followed by the items, without per-item null markers
        dest.writeInt(products.size)
        for (product in products) {
            product.writeToParcel(dest, flags)
        }
    }

    class Creator : Parcelable.Creator<PreviouslyPurchasedGoods> {
        override fun createFromParcel(parcel: Parcel): PreviouslyPurchasedGoods {
            val meta = GoodsMeta.CREATOR.createFromParcel(parcel)
            // This count sizes the list and drives the loop, so a parcel written in any other
            // layout would shift every read after it.
            val size = parcel.readInt()
            val list = ArrayList<Goods>(size)
            repeat(size) {
                list.add(parcelableCreator<Goods>().createFromParcel(parcel))
            }
            return PreviouslyPurchasedGoods(
                meta = meta,
                products = list
            )
        }

        override fun newArray(size: Int): Array<PreviouslyPurchasedGoods?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PreviouslyPurchasedGoods> = Creator()
    }
}
