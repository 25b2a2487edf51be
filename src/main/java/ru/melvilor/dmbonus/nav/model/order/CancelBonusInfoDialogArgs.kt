/*
 * Parcelable arguments for an order's cancel-bonus info dialog: a BigDecimal percent, the order
 * guid and code, and a cancel message. writeToParcel and CREATOR must keep the same field order,
 * because Parcel reads are positional.
 */
package ru.melvilor.dmbonus.nav.model.order

import android.os.Parcel
import android.os.Parcelable

import java.math.BigDecimal

import ru.melvilor.dmbonus.model.order.OrderCancelMessage

data class CancelBonusInfoDialogArgs(
    val amountPercent: BigDecimal,
    val orderGuid: String,
    val orderCode: String,
    val orderCancelMessage: OrderCancelMessage
): Parcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<CancelBonusInfoDialogArgs> = object : Parcelable.Creator<CancelBonusInfoDialogArgs> {
            // Reads in write order. BigDecimal goes through Java serialization because it is not
            // Parcelable. The message is read with this class's loader, and !! rejects a null.
            override fun createFromParcel(parcel: Parcel): CancelBonusInfoDialogArgs = CancelBonusInfoDialogArgs(
                amountPercent = parcel.readSerializable() as BigDecimal,
                orderGuid = parcel.readString()!!,
                orderCode = parcel.readString()!!,
                orderCancelMessage = parcel.readParcelable(CancelBonusInfoDialogArgs::class.java.classLoader)!!,
            )

            override fun newArray(size: Int): Array<CancelBonusInfoDialogArgs?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(amountPercent)
        dest.writeString(orderGuid)
        dest.writeString(orderCode)
        dest.writeParcelable(orderCancelMessage, flags)
    }
}
