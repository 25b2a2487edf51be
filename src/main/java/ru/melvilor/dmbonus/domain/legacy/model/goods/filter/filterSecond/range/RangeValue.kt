/*
 * Holds three floats and moves them through an Android Parcel; the creator rebuilds an instance by
 * reading them back in the order writeToParcel wrote them.
 */
package ru.melvilor.dmbonus.domain.legacy.model.goods.filter.filterSecond.range

import android.os.Parcel
import android.os.Parcelable

data class RangeValue(
    val total: Float,
    val min: Float,
    val max: Float
): Parcelable {
    /**
     * Reads total, min and max in that order, which must match writeToParcel or the values land in
     * the wrong fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readFloat()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeFloat(total)
        parcel.writeFloat(min)
        parcel.writeFloat(max)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RangeValue> {
        override fun createFromParcel(parcel: Parcel): RangeValue {
            return RangeValue(parcel)
        }

        override fun newArray(size: Int): Array<RangeValue?> {
            return arrayOfNulls(size)
        }
    }
}
