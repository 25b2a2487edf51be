/*
 * Models one page of favorites as paging metadata plus a list of favorite entries, and moves it
 * through an Android Parcel. writeToParcel writes the metadata, then an element count, then each
 * entry, and Creator reads them back in that same order. The extension functions turn the page
 * into a GoodsList or into a list of product ids.
 */
package ru.melvilor.dmbonus.domain.usersapi.favorites.model

import android.os.Parcel
import android.os.Parcelable
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.domain.legacy.model.goods.GoodsList
import ru.melvilor.dmbonus.domain.legacy.model.goods.GoodsMeta

data class FavoritesListModel(
    val meta: FavoritesMetaModel,
    val resources: List<FavoriteModel>
) : Parcelable {

    override fun describeContents() = 0

    /**
     * The write order here must mirror createFromParcel, because Parcel data has no field names
     * and a mismatch shifts every later read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        meta.writeToParcel(dest, flags)
        // Size prefix followed by each element
        dest.writeInt(resources.size)
        for (item in resources) {
            item.writeToParcel(dest, flags)
        }
    }

    class Creator : Parcelable.Creator<FavoritesListModel> {
        override fun createFromParcel(parcel: Parcel): FavoritesListModel {
            val meta = FavoritesMetaModel.CREATOR.createFromParcel(parcel)
            // The count read here tells the loop how many entries follow the metadata, so three
            // written entries give three calls to FavoriteModel.CREATOR.
            val size = parcel.readInt()
            val list = ArrayList<FavoriteModel>(size)
            for (i in 0 until size) {
                list.add(FavoriteModel.CREATOR.createFromParcel(parcel))
            }
            return FavoritesListModel(meta, list)
        }

        override fun newArray(size: Int): Array<FavoritesListModel?> = arrayOfNulls(size)
    }

    public companion object {
        @Suppress("UNUSED")
        @JvmField
        public val CREATOR: Parcelable.Creator<FavoritesListModel> = Creator()

        public val EMPTY: FavoritesListModel = FavoritesListModel(
            FavoritesMetaModel.EMPTY,
            emptyList()
        )
    }
}

public fun FavoritesListModel.toGoodsList(isoRegion: String?): GoodsList =
    GoodsList(
        GoodsMeta(
            meta.limit,
            meta.offset,
            meta.total
        ),
        ArrayList(
            ArrayList<Goods>(resources.size).apply {
                for (item in resources) {
                    // An entry without a loaded product falls back to a Goods built only from its
                    // product id, so the result keeps one Goods per entry.
                    val product = item.product ?: Goods(id = item.productId ?: "")
                    product.fillAfter(isoRegion)
                    add(product)
                }
            }
        )
    )

public fun FavoritesListModel.toProductIds(): List<String> = resources.toProductIds()
/**
 * Entries with a null or empty product id are skipped, so ids "a", null and "b" give ["a", "b"].
 */
public fun List<FavoriteModel>.toProductIds(): List<String> = ArrayList<String>(size).apply {
    for (item in this@toProductIds) {
        item.productId?.let {
            if (it.isNotEmpty()) {
                add(it)
            }
        }
    }
}
