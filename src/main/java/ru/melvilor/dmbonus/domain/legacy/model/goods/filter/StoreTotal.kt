/*
 * Pairs a filter key with a count and an optional store, and serves them through the filter and id
 * interfaces. It can also be written to and read from a Parcel. The Parcel layout is the key, the
 * total, a presence flag, then the store. CREATOR reads back the same sequence, so both sides must
 * change together. Search text and title fall back to empty strings when no store is attached.
 */
package ru.melvilor.dmbonus.domain.legacy.model.goods.filter

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable

import ru.melvilor.dmbonus.IdProvider
import ru.melvilor.dmbonus.domain.legacy.model.store.StoreData

data class StoreTotal(
    override var filterKeyId: FilterKeyId,
    val total: Int,
    val value: StoreData? = null
) : Parcelable, IdProvider, FilterProvider {

    /**
     * The id comes only from the filter key, so two totals with the same key report the same id
     * whatever their counts.
     */
    override fun provideId(): String {
        return filterKeyId.uniqueId
    }

    override fun provideSearchIndex(): String {
        return value?.indexed ?: ""
    }

    override fun provideStore(): StoreData? {
        return value
    }

    override val valueTitle: String get() {
        return value?.title ?: ""
    }

    override fun canExpand(): Boolean {
        return false
    }

    override val valueTotal: Int get() {
        return total
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        filterKeyId.writeToParcel(dest, flags)
        dest.writeInt(total)
        // A flag of 0 marks a missing store and 1 a present one; e.g. a null value writes the key,
        // the total and 0, then nothing more.
        if (value == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            value.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<StoreTotal> {

            override fun createFromParcel(parcel: Parcel): StoreTotal {
                return StoreTotal(
                    parcelableCreator<FilterKeyId>().createFromParcel(parcel),
                    parcel.readInt(),
                    if (parcel.readInt() != 0) StoreData.CREATOR.createFromParcel(parcel) else null)
            }

            override fun newArray(size: Int): Array<StoreTotal?> {
                return arrayOfNulls(size)
            }
        }
    }
}
