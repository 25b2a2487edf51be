/*
 * Identifies one filter value by a unique id plus its key and value id. It is ordered by the
 * unique id alone and is carried through a Parcel as three non-null strings in fixed order.
 */
package ru.melvilor.dmbonus.model.goods.filter

import android.os.Parcel
import android.os.Parcelable

import ru.melvilor.dmbonus.model.store.Store

data class FilterKeyId(
    val uniqueId: String,
    val valueKey: String,
    val valueId: String
): Parcelable, Comparable<FilterKeyId> {
    /**
     * Ordering ignores valueKey and valueId, so two keys with equal uniqueId but different values
     * compare as 0 yet are unequal under equals.
     */
    override fun compareTo(other: FilterKeyId) = uniqueId.compareTo(other.uniqueId)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uniqueId)
        parcel.writeString(valueKey)
        parcel.writeString(valueId)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FilterKeyId> = object : Parcelable.Creator<FilterKeyId> {
            override fun createFromParcel(parcel: Parcel) = FilterKeyId(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )

            override fun newArray(size: Int): Array<FilterKeyId?> = arrayOfNulls(size)
        }

        fun from(store: Store) = FilterKeyId(
            "stores:" + store.id,
            "stores",
            store.id ?: ""
        )
    }
}
