/*
 * Bundles a filter key with two ranges, main and gauge, and writes all three one after another
 * into a single Parcel; reading must consume them in that same order.
 */
package ru.melvilor.dmbonus.domain.legacy.model.goods.filter.filterSecond.range

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable

import ru.melvilor.dmbonus.domain.legacy.model.goods.filter.FilterKeyIdWithType

data class RangeValues(
    var filterKeyIdWithType: FilterKeyIdWithType,
    val main: RangeValue,
    val gauge: RangeValue
): Parcelable {
    /**
     * The key is read through the creator kotlinx.parcelize generates for it, then each range is
     * read by RangeValue's Parcel constructor, three floats apiece.
     */
    constructor(parcel: Parcel) : this(
        parcelableCreator<FilterKeyIdWithType>().createFromParcel(parcel),
        RangeValue(parcel),
        RangeValue(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        filterKeyIdWithType.writeToParcel(parcel, flags)
        main.writeToParcel(parcel, flags)
        gauge.writeToParcel(parcel, flags)

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RangeValues> {
        override fun createFromParcel(parcel: Parcel): RangeValues {
            return RangeValues(parcel)
        }

        override fun newArray(size: Int): Array<RangeValues?> {
            return arrayOfNulls(size)
        }
    }
}
