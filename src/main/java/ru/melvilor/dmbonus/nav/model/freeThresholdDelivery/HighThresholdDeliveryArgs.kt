/*
 * Wraps an optional delivery price so it can travel as a Parcelable argument, with equality, hash
 * and string form all based on that single price. The price goes into the parcel as a Serializable
 * and CREATOR casts it back, so reading must follow the same single-field layout.
 */
package ru.melvilor.dmbonus.nav.model.freeThresholdDelivery

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

class HighThresholdDeliveryArgs(
    val deliveryPrice: BigDecimal?
): Parcelable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HighThresholdDeliveryArgs) return false

        // BigDecimal equality also compares scale, so a price of 1.0 and a price of 1.00 count as
        // different arguments.
        if (deliveryPrice != other.deliveryPrice) return false

        return true
    }

    override fun hashCode(): Int {
        return deliveryPrice?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "HighThresholdDeliveryArgs(deliveryPrice=$deliveryPrice)"
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(deliveryPrice)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<HighThresholdDeliveryArgs> {
            override fun createFromParcel(parcel: Parcel): HighThresholdDeliveryArgs = HighThresholdDeliveryArgs(
                deliveryPrice = parcel.readSerializable() as BigDecimal?
            )

            override fun newArray(size: Int): Array<HighThresholdDeliveryArgs?> = arrayOfNulls(size)
        }
    }
}
