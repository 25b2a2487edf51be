/*
 * Nullable max and min doubles, parcelled by hand with an int presence flag before each value so
 * that null survives the round trip.
 */
package ru.melvilor.dmbonus.model.basket

import android.os.Parcel
import android.os.Parcelable

data class PaymentDisabledThresholds(
    val max: Double?,
    val min: Double?
) : Parcelable {

    /**
     * Reads max then min in write order; a flag of 0 yields null without consuming a double, so
     * the sequence 0, 1, 2.5 gives max null and min 2.5.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt().run { if (this == 0) null else parcel.readDouble() },
        parcel.readInt().run { if (this == 0) null else parcel.readDouble() }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each nullable value is written as a presence flag followed by the value itself
        if (max == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(max)
        }
        if (min == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(min)
        }
    }

    override fun describeContents(): Int = 0

    /**
     * The private constructor is reachable for unparcelling only through this CREATOR.
     */
    companion object CREATOR : Parcelable.Creator<PaymentDisabledThresholds> {
        override fun createFromParcel(parcel: Parcel): PaymentDisabledThresholds {
            return PaymentDisabledThresholds(parcel)
        }

        override fun newArray(size: Int): Array<PaymentDisabledThresholds?> {
            return arrayOfNulls(size)
        }
    }
}
