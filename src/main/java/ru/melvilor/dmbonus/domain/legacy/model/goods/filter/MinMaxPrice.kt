/*
 * Holds a price range as two floats, written to a Parcel min first, then max, and read back in
 * that same order.
 */
package ru.melvilor.dmbonus.domain.legacy.model.goods.filter

import android.os.Parcel
import android.os.Parcelable

data class MinMaxPrice(
    val min: Float,
    val max: Float
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeFloat(min)
        parcel.writeFloat(max)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MinMaxPrice> {
        override fun createFromParcel(parcel: Parcel): MinMaxPrice {
            // Kotlin evaluates arguments left to right, so the first float read becomes min;
            // swapping the writes would swap the bounds.
            return MinMaxPrice(
                parcel.readFloat(),
                parcel.readFloat()
            )
        }

        override fun newArray(size: Int): Array<MinMaxPrice?> {
            return arrayOfNulls(size)
        }
    }
}
