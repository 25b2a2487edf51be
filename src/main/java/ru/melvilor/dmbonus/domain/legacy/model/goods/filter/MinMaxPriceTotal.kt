/*
 * Pairs a filter key and title with a MinMaxPrice and writes all three into one Parcel in
 * sequence, nesting the range's own writeToParcel so MinMaxPrice.CREATOR can read it back from the
 * same position.
 */
package ru.melvilor.dmbonus.domain.legacy.model.goods.filter

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable

data class MinMaxPriceTotal(
    var filterKeyId: FilterKeyId,
    var title: String,
    val value: MinMaxPrice
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        filterKeyId.writeToParcel(parcel, flags)
        parcel.writeString(title)
        value.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MinMaxPriceTotal> {
        override fun createFromParcel(parcel: Parcel): MinMaxPriceTotal {
            return MinMaxPriceTotal(
                parcelableCreator<FilterKeyId>().createFromParcel(parcel),
                parcel.readString().orEmpty(),
                MinMaxPrice.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<MinMaxPriceTotal?> {
            return arrayOfNulls(size)
        }
    }
}
