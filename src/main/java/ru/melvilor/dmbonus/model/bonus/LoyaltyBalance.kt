/*
 * Holds active and inactive balance amounts and makes them Parcelable by hand, writing the two
 * doubles in a fixed order.
 */
package ru.melvilor.dmbonus.model.bonus

import android.os.Parcel
import android.os.Parcelable

data class LoyaltyBalance(

    val active: Double,
    val inactive: Double

) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(active)
        dest.writeDouble(inactive)
    }

    companion object CREATOR : Parcelable.Creator<LoyaltyBalance> {

        /**
         * Reads active then inactive, matching the write order in writeToParcel; swapping either
         * side would swap the amounts.
         */
        override fun createFromParcel(parcel: Parcel): LoyaltyBalance = LoyaltyBalance(
            parcel.readDouble(),
            parcel.readDouble()
        )

        override fun newArray(size: Int): Array<LoyaltyBalance?> = arrayOfNulls(size)
    }
}
