/*
 * MinDiscountsTotal is one option in the minimum-discount facet: a filter key, the number of
 * matching goods and an optional display label. Through IdProvider and FilterProvider it exposes
 * the key's uniqueId, the label and the total, and it reports that it cannot expand and has no
 * store. The Parcelable code writes the key, total and label in the same order that CREATOR reads
 * them.
 */
package ru.melvilor.dmbonus.model.goods.filter

import android.os.Parcel
import android.os.Parcelable
import ru.melvilor.dmbonus.model.IdProvider
import ru.melvilor.dmbonus.model.store.StoreData

data class MinDiscountsTotal(
        override var filterKeyId: FilterKeyId,
        val total: Int,
        val value: String? = null
) : IdProvider, FilterProvider, Parcelable {

    /**
     * Each constant carries its percentage in perc; for example, MIN_30.perc is 30.
     */
    enum class Min(val perc: Int) {
        MIN_10(10),
        MIN_30(30),
        MIN_50(50),
        MIN_70(70)
    }

    override fun provideId(): String = filterKeyId.uniqueId
    /**
     * A null value gives an empty string for both the search index and the title.
     */
    override fun provideSearchIndex(): String = value.orEmpty()
    override val valueTitle: String get() = value.orEmpty()
    override val valueTotal: Int get() = total
    override fun canExpand(): Boolean = false
    override fun provideStore(): StoreData? = null

    companion object{
        @JvmField
        val CREATOR = object : Parcelable.Creator<MinDiscountsTotal> {
            override fun createFromParcel(source: Parcel): MinDiscountsTotal {
                // The reads follow writeToParcel's order: filterKeyId first, then total, then
                // value, which comes back null when null was written.
                return MinDiscountsTotal(
                        filterKeyId = FilterKeyId.CREATOR.createFromParcel(source),
                        total = source.readInt(),
                        value = source.readString()
                )
            }

            override fun newArray(size: Int): Array<MinDiscountsTotal?> {
                return arrayOfNulls(size)
            }

        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            filterKeyId.writeToParcel(dest, flags)
            writeInt(total)
            writeString(value)
        }
    }

}
