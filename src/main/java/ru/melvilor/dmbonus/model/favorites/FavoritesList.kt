/*
 * Wraps a page of favorites with its metadata. Parceling writes the meta first, then a count, then
 * each Favorite, and the CREATOR reads them back in that order.
 */
package ru.melvilor.dmbonus.model.favorites

import android.os.Parcel
import android.os.Parcelable

data class FavoritesList(
    val meta: FavoritesMeta,
    val resources: List<Favorite>
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        meta.writeToParcel(parcel, flags)
        // The count prefix tells the reader how many Favorite records follow, since the records
        // carry no terminator.
        parcel.writeInt(resources.size)
        for (favorite in resources) {
            favorite.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FavoritesList> {
            override fun createFromParcel(parcel: Parcel): FavoritesList {
                val meta = FavoritesMeta.CREATOR.createFromParcel(parcel)
                val size = parcel.readInt()
                // The list is presized from the read count. With a size of 0 the list stays empty
                // and the loop body never runs.
                val list = ArrayList<Favorite>(size)
                var i = 0
                while (i != size) {
                    list.add(Favorite.CREATOR.createFromParcel(parcel))
                    i++
                }
                return FavoritesList(meta, list)
            }

            override fun newArray(size: Int): Array<FavoritesList?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * EMPTY pairs the all-null meta with no entries.
         */
        val EMPTY = FavoritesList(FavoritesMeta.EMPTY, emptyList())
    }
}
