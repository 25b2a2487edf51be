/*
 * Carries the arguments for the cancel-order alert and its confirmation through a Parcel, writing
 * and reading the fields in one fixed order.
 */
package ru.melvilor.dmbonus.orderdetailapi.nav.model

import android.os.Parcel
import android.os.Parcelable
import ru.melvilor.dmbonus.model.order.OrderCancelMessage

data class CancelOrderAlertArgs(
    val orderGuid: String,
    val cancelMessage: OrderCancelMessage?,
    val orderCode: String,
    val isFromBonusInfo: Boolean,
    val isPaymentVanta: Boolean
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Booleans are written as ints, 1 for true and 0 for false; a null cancelMessage is written as
     * a null marker and comes back null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(orderGuid)
        dest.writeParcelable(cancelMessage, flags)
        dest.writeString(orderCode)
        dest.writeInt(if (isFromBonusInfo) 1 else 0)
        dest.writeInt(if (isPaymentVanta) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<CancelOrderAlertArgs> {
        /**
         * Reads in exactly the write order. The two strings use !! because they are non-null
         * properties and so are never written as null.
         */
        override fun createFromParcel(parcel: Parcel): CancelOrderAlertArgs {
            return CancelOrderAlertArgs(
                parcel.readString()!!,
                parcel.readParcelable(CancelOrderAlertArgs::class.java.classLoader),
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<CancelOrderAlertArgs?> {
            return arrayOfNulls(size)
        }
    }
}
