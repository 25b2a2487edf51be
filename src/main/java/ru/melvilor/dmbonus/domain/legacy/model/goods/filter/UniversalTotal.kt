/*
 * Holds a filter key, a count and an optional id/title value, filling the same filter and id roles
 * as the store-based total. It always answers null for the store. The Parcel layout is the key,
 * the total, a 0/1 presence flag, then the value, and CREATOR reads it back in that order.
 */
package ru.melvilor.dmbonus.domain.legacy.model.goods.filter

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable

import ru.melvilor.dmbonus.IdProvider
import ru.melvilor.dmbonus.domain.legacy.model.store.StoreData

data class UniversalTotal(override var filterKeyId:FilterKeyId, val total: Int, val value: Value?) : Parcelable, IdProvider, FilterProvider {

    override fun provideId(): String {
        return filterKeyId.uniqueId
    }

    /**
     * Search text and display title both come from the value's title, and are empty when the value
     * or its title is null.
     */
    override fun provideSearchIndex(): String {
        return value?.title ?: ""
    }

    override fun provideStore(): StoreData? {
        return null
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
        if (value == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            value.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<UniversalTotal> {

            // The reading order must mirror writeToParcel; a nonzero flag means the value's two
            // strings follow.
            override fun createFromParcel(parcel: Parcel): UniversalTotal {
                return UniversalTotal(
                    parcelableCreator<FilterKeyId>().createFromParcel(parcel),
                    parcel.readInt(),
                    if (parcel.readInt() != 0) Value.CREATOR.createFromParcel(parcel) else null)
            }

            override fun newArray(size: Int): Array<UniversalTotal?> {
                return arrayOfNulls(size)
            }
        }
    }
}
