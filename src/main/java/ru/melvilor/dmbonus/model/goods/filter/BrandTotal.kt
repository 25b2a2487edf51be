/*
 * Wraps a Brand and its result count as a flat filter entry that never expands and can be starred.
 * Its id comes from the filter key and its title and search text come from the brand. Parceling
 * writes the key, total, brand and star flag in that order, and CREATOR reads them back in the
 * same sequence.
 */
package ru.melvilor.dmbonus.model.goods.filter

import android.os.Parcel
import android.os.Parcelable

import ru.melvilor.dmbonus.model.IdProvider
import ru.melvilor.dmbonus.model.goods.Brand
import ru.melvilor.dmbonus.model.store.StoreData

data class BrandTotal(
    override var filterKeyId: FilterKeyId,
    val total: Int,
    val value: Brand,
    var star: Boolean = false
) : Parcelable, IdProvider, FilterProvider {

    /**
     * Brands have no child filters, so this entry never opens a sub-list.
     */
    override fun canExpand(): Boolean = false

    override val valueTitle: String get() = value.title

    override val valueTotal: Int get() = total

    override fun provideId(): String = filterKeyId.uniqueId

    override fun provideSearchIndex(): String = value.title

    /**
     * No store is tied to a brand entry.
     */
    override fun provideStore(): StoreData? = null

    override fun provideStar(): Boolean = star

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nested objects are written inline with their own writeToParcel and no class header, so
        // the reader has to call the matching CREATORs directly in this order.
        filterKeyId.writeToParcel(parcel, flags)
        parcel.writeInt(total)
        value.writeToParcel(parcel, flags)
        // The boolean is stored as 1 or 0, and the reader treats any nonzero value as true.
        parcel.writeInt(if (star) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BrandTotal> {
            override fun createFromParcel(parcel: Parcel) = BrandTotal(
                FilterKeyId.CREATOR.createFromParcel(parcel),
                parcel.readInt(),
                Brand.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0
            )

            override fun newArray(size: Int): Array<BrandTotal?> = arrayOfNulls(size)
        }
    }
}
