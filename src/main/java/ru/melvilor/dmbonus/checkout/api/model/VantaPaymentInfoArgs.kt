/*
 * Carries one flag, isWithButtons, through a Parcel, encoding it as the int 1 or 0 and reading any
 * nonzero int back as true.
 */
package ru.melvilor.dmbonus.checkout.api.model

import android.os.Parcel
import android.os.Parcelable

data class VantaPaymentInfoArgs(
    val isWithButtons: Boolean
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (isWithButtons) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<VantaPaymentInfoArgs> {
        override fun createFromParcel(parcel: Parcel): VantaPaymentInfoArgs {
            return VantaPaymentInfoArgs(parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<VantaPaymentInfoArgs?> {
            return arrayOfNulls(size)
        }

        /**
         * Shared preset with the flag false, for callers that need no buttons.
         */
        val WITHOUT_BUTTONS = VantaPaymentInfoArgs(false)
    }
}
