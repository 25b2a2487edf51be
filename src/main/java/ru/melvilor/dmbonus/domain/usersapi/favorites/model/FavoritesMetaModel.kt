/*
 * Holds the paging counts and an optional filter for a favorites page, and writes them to and
 * reads them from an Android Parcel.
 */
package ru.melvilor.dmbonus.domain.usersapi.favorites.model

import android.os.Parcel
import android.os.Parcelable
import ru.melvilor.dmbonus.domain.legacy.model.goods.filter.Filter

data class FavoritesMetaModel(
    val limit: Int? = null,
    val offset: Int? = null,
    val total: Int? = null,
    val filter: Filter? = null
) : Parcelable {

    override fun describeContents() = 0

    /**
     * For limit 20, offset null and total 5, the ints written are 1, 20, 0, 1, 5, and then the
     * filter follows.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Nullable ints are written as a presence flag followed by the value
        if (limit == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(limit)
        }
        if (offset == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(offset)
        }
        if (total == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(total)
        }
        dest.writeParcelable(filter, flags)
    }

    class Creator : Parcelable.Creator<FavoritesMetaModel> {
        override fun createFromParcel(parcel: Parcel): FavoritesMetaModel =
            FavoritesMetaModel(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readParcelable(FavoritesMetaModel::class.java.classLoader)
            )

        override fun newArray(size: Int): Array<FavoritesMetaModel?> = arrayOfNulls(size)
    }

    public companion object {
        @Suppress("UNUSED")
        @JvmField
        public val CREATOR: Parcelable.Creator<FavoritesMetaModel> = Creator()

        /**
         * EMPTY leaves every field null.
         */
        public val EMPTY: FavoritesMetaModel = FavoritesMetaModel()
    }
}
