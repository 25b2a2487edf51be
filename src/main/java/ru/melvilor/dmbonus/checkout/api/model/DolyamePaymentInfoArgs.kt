/*
 * Carries one flag, isWithButtons, through a Parcel, encoded as the int 1 or 0.
 */
package ru.melvilor.dmbonus.checkout.api.model

import android.os.Parcel
import android.os.Parcelable

data class DolyamePaymentInfoArgs(
    val isWithButtons: Boolean
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (isWithButtons) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<DolyamePaymentInfoArgs> {
        override fun createFromParcel(parcel: Parcel): DolyamePaymentInfoArgs {
            // Any nonzero int reads back as true. WITHOUT_BUTTONS below is a shared preset with
            // the flag false, for callers that need no buttons.
            return DolyamePaymentInfoArgs(parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<DolyamePaymentInfoArgs?> {
            return arrayOfNulls(size)
        }

        val WITHOUT_BUTTONS = DolyamePaymentInfoArgs(isWithButtons = false)
    }
}
