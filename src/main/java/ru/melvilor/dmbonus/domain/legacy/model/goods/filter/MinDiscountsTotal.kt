/*
 * Describes one discount filter entry: a key, a count and an optional label, exposed through
 * IdProvider and FilterProvider and sent between components as a Parcelable; writeToParcel and
 * CREATOR must keep the same field order.
 */
package ru.melvilor.dmbonus.domain.legacy.model.goods.filter

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import ru.melvilor.dmbonus.IdProvider
import ru.melvilor.dmbonus.domain.legacy.model.store.StoreData

data class MinDiscountsTotal(
    override var filterKeyId: FilterKeyId,
    val total: Int,
    val value: String? = null
) : Parcelable, IdProvider, FilterProvider {

    /**
     * The id comes from the key alone, so entries with equal keys but different totals share an
     * id.
     */
    override fun provideId(): String {
        return filterKeyId.uniqueId
    }

    /**
     * A null value yields an empty title, and the search index below does the same.
     */
    override val valueTitle: String
        get() = value.orEmpty()

    override val valueTotal: Int
        get() = total

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        filterKeyId.writeToParcel(parcel, flags)
        parcel.writeInt(total)
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun provideSearchIndex(): String {
        return value.orEmpty()
    }

    override fun provideStore(): StoreData? {
        return null
    }

    override fun canExpand(): Boolean {
        return false
    }

    @Suppress("unused")
    enum class Min(val perc: Int) {
        MIN_10(10),
        MIN_30(30),
        MIN_50(50),
        MIN_70(70),
    }

    companion object CREATOR : Parcelable.Creator<MinDiscountsTotal> {
        override fun createFromParcel(parcel: Parcel): MinDiscountsTotal {
            // Reads back key, total and label in the order writeToParcel wrote them; a null label
            // stays null here.
            return MinDiscountsTotal(
                parcelableCreator<FilterKeyId>().createFromParcel(parcel),
                parcel.readInt(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<MinDiscountsTotal?> {
            return arrayOfNulls(size)
        }
    }
}
