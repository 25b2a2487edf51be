/*
 * Represents one store entry in a filter, carrying a key, a count and optional StoreData. It
 * serves these through IdProvider and FilterProvider as title, count, id, search text and the
 * store itself. Parcelling writes the key, the total, then a presence flag followed by the store.
 */
package ru.melvilor.dmbonus.model.goods.filter

import android.os.Parcel
import android.os.Parcelable
import ru.melvilor.dmbonus.model.IdProvider
import ru.melvilor.dmbonus.model.store.StoreData

data class StoreTotal(
    override var filterKeyId: FilterKeyId,
    val total: Int,
    val value: StoreData? = null,
) : Parcelable, IdProvider, FilterProvider {

    /**
     * Missing store data yields an empty title here and an empty search index below, so neither
     * returns null.
     */
    override val valueTitle: String get() = value?.title ?: ""
    override val valueTotal: Int get() = total
    /**
     * Always false, regardless of the data held.
     */
    override fun canExpand(): Boolean = false

    override fun provideStore(): StoreData? = value
    override fun provideId(): String = filterKeyId.uniqueId
    override fun provideSearchIndex(): String = value?.indexed ?: ""

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        filterKeyId.writeToParcel(parcel, flags)
        parcel.writeInt(total)
        if (value == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            value.writeToParcel(parcel, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StoreTotal> = object : Parcelable.Creator<StoreTotal> {
            override fun createFromParcel(parcel: Parcel) = StoreTotal(
                filterKeyId = FilterKeyId.CREATOR.createFromParcel(parcel),
                total = parcel.readInt(),
                value = if (parcel.readInt() == 0) null else StoreData.CREATOR.createFromParcel(parcel)
            )
            override fun newArray(size: Int): Array<StoreTotal?> = arrayOfNulls(size)
        }
    }
}
