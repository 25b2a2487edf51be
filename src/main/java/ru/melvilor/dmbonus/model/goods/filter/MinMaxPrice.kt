/*
 * Carries a pair of float price bounds through an Android Parcel, written and read as two floats
 * in the same order.
 */
package ru.melvilor.dmbonus.model.goods.filter

import android.os.Parcel
import android.os.Parcelable

data class MinMaxPrice(
    val min: Float,
    val max: Float
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeFloat(min)
        parcel.writeFloat(max)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MinMaxPrice> = object : Parcelable.Creator<MinMaxPrice> {
            // Reads min before max to match writeToParcel; swapping either side would silently
            // exchange the bounds.
            override fun createFromParcel(parcel: Parcel) = MinMaxPrice(
                min = parcel.readFloat(),
                max = parcel.readFloat()
            )
            override fun newArray(size: Int): Array<MinMaxPrice?> = arrayOfNulls(size)
        }
    }
}
