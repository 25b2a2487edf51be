/*
 * Wraps one filter option, its Value and its count of matching goods, so it can be listed,
 * searched and identified as a FilterProvider and passed between Android components as a
 * Parcelable. Its title, search text and id all come from the wrapped Value and FilterKeyId, and
 * writeToParcel and CREATOR must handle the fields in the same order.
 */
package ru.melvilor.dmbonus.model.goods.filter

import android.os.Parcel
import android.os.Parcelable

import ru.melvilor.dmbonus.model.IdProvider
import ru.melvilor.dmbonus.model.store.StoreData

data class UniversalTotal(
    override var filterKeyId: FilterKeyId,
    val total: Int,
    val value: Value
) : Parcelable, IdProvider, FilterProvider {

    override val valueTitle: String
        get() = value.title ?: ""

    override val valueTotal: Int
        get() = total

    override fun provideId(): String {
        return filterKeyId.uniqueId
    }

    override fun provideSearchIndex(): String {
        return value.title ?: ""
    }

    /**
     * An option of this kind has no nested level to open and no store attached.
     */
    override fun canExpand(): Boolean {
        return false
    }

    override fun provideStore(): StoreData? {
        return null
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Written as key id, then total, then value, the exact order createFromParcel reads them,
        // so changing one side alone misreads the parcel.
        filterKeyId.writeToParcel(parcel, flags)
        parcel.writeInt(total)
        value.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<UniversalTotal> {
        override fun createFromParcel(parcel: Parcel): UniversalTotal {
            return UniversalTotal(
                FilterKeyId.CREATOR.createFromParcel(parcel),
                parcel.readInt(),
                Value.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<UniversalTotal?> {
            return arrayOfNulls(size)
        }
    }
}
