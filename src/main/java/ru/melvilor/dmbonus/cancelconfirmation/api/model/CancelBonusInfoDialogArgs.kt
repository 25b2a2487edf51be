/*
 * Carries the order and bonus data for the cancel-bonus dialog across Android Parcel boundaries.
 * writeToParcel and CREATOR.createFromParcel must handle the fields in the same order, because a
 * Parcel is read back positionally.
 */
package ru.melvilor.dmbonus.cancelconfirmation.api.model

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import ru.melvilor.dmbonus.model.order.OrderCancelMessage

data class CancelBonusInfoDialogArgs(
    val amountPercent: BigDecimal,
    val orderGuid: String,
    val orderCode: String,
    val orderCancelMessage: OrderCancelMessage?,
    val isPaymentVanta: Boolean
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // BigDecimal goes through Java serialization, since Parcel has no dedicated decimal
        // writer; createFromParcel casts it back.
        parcel.writeSerializable(amountPercent)
        parcel.writeString(orderGuid)
        parcel.writeString(orderCode)
        parcel.writeParcelable(orderCancelMessage, flags)
        // The boolean is stored as an int: true writes 1, and reading treats any nonzero value as
        // true.
        parcel.writeInt(if (isPaymentVanta) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<CancelBonusInfoDialogArgs> {
        override fun createFromParcel(parcel: Parcel): CancelBonusInfoDialogArgs {
            // Arguments are read in write order; the !! assertions throw if either string comes
            // back null.
            return CancelBonusInfoDialogArgs(
                parcel.readSerializable() as BigDecimal,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readParcelable(CancelBonusInfoDialogArgs::class.java.classLoader),
                parcel.readInt()!=0
            )
        }

        override fun newArray(size: Int): Array<CancelBonusInfoDialogArgs?> {
            return arrayOfNulls(size)
        }
    }
}
