/*
 * Carries an optional minimum payment and a buttons flag through a Parcel. equals, hashCode and
 * toString are written by hand to give value semantics like a data class.
 */
package ru.melvilor.dmbonus.checkout.api.model

import android.os.Parcel
import android.os.Parcelable

class MokkaPaymentInfoArgs(
    val minPayment: Double?,
    val isWithButtons: Boolean
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MokkaPaymentInfoArgs) return false
        if (isWithButtons != other.isWithButtons) return false
        // Boxing both sides makes this a Double.equals check, so two nulls are equal and a null
        // never equals a number.
        return (minPayment as Any?) == (other.minPayment as Any?)
    }

    override fun hashCode(): Int {
        // A null minPayment contributes 0 to the hash, which keeps the hash consistent with
        // equals.
        return isWithButtons.hashCode() * 31 + (minPayment?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "MokkaPaymentInfoArgs(isWithButtons=$isWithButtons, minPayment=$minPayment)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (isWithButtons) 1 else 0)
        // A leading 0 marks a missing minPayment, 1 a present one
        if (minPayment == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(minPayment)
        }
    }

    companion object CREATOR : Parcelable.Creator<MokkaPaymentInfoArgs> {
        val EMPTY: MokkaPaymentInfoArgs = MokkaPaymentInfoArgs(minPayment = null, isWithButtons = false)
        override fun createFromParcel(parcel: Parcel): MokkaPaymentInfoArgs {
            // Named arguments are evaluated in the order they are written here, and that order
            // matches the write order. The flag is read first, then the marker, then the double
            // only when the marker is nonzero.
            return MokkaPaymentInfoArgs(
                isWithButtons = parcel.readInt() != 0,
                minPayment = if (parcel.readInt() == 0) null else parcel.readDouble()
            )
        }

        override fun newArray(size: Int): Array<MokkaPaymentInfoArgs?> {
            return arrayOfNulls(size)
        }
    }
}
