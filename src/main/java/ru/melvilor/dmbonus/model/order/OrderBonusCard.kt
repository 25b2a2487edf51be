/*
 * Carries a bonus card number with a flag for applying it, and lets Android pass it between
 * components as a Parcel, written and read in the same field order.
 */
package ru.melvilor.dmbonus.model.order

import android.os.Parcel
import android.os.Parcelable

data class OrderBonusCard(val number: String, val apply: Boolean) : Parcelable {
    /**
     * Reads number then apply, matching writeToParcel; a null number string throws here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt() != 0
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(number)
        parcel.writeInt(if (apply) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OrderBonusCard> {
        override fun createFromParcel(parcel: Parcel): OrderBonusCard {
            return OrderBonusCard(parcel)
        }

        override fun newArray(size: Int): Array<OrderBonusCard?> {
            return arrayOfNulls(size)
        }
    }
}
