/*
 * Bundles a SaleFavoriteStoreMeta with a list of Goods and flattens both into an Android Parcel:
 * the meta through its own writeToParcel, then the product count, then each product. Creator reads
 * in exactly that order, so writing and reading must change together.
 */
package ru.melvilor.dmbonus.model.store

import android.os.Parcel
import android.os.Parcelable
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods

data class SaleFavoriteStore(val meta: SaleFavoriteStoreMeta, val products: List<Goods>) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        meta.writeToParcel(parcel, flags)
        // List is written as its size followed by each item
        parcel.writeInt(products.size)
        for (product in products) {
            parcel.writeParcelable(product, flags)
        }
    }

    class Creator : Parcelable.Creator<SaleFavoriteStore> {

        override fun createFromParcel(parcel: Parcel): SaleFavoriteStore {
            val meta = SaleFavoriteStoreMeta.CREATOR.createFromParcel(parcel)
            val count = parcel.readInt()
            val products = ArrayList<Goods?>(count)
            for (i in 0 until count) {
                // readParcelable returns a nullable value, so the list is built as Goods? and cast
                // afterwards; this class's loader resolves the Goods class.
                products.add(parcel.readParcelable(SaleFavoriteStore::class.java.classLoader))
            }
            @Suppress("UNCHECKED_CAST")
            return SaleFavoriteStore(
                meta = meta,
                products = products as List<Goods>
            )
        }

        override fun newArray(size: Int): Array<SaleFavoriteStore?> = Array(size) { null }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SaleFavoriteStore> = Creator()
    }
}
