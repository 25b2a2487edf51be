/*
 * Carries an order's identifiers and optional payment type through a Parcel for
 * showOrderTransport, with only id required.
 */
package ru.melvilor.dmbonus.orderdetailapi.nav.model

import android.os.Parcel
import android.os.Parcelable
import ru.melvilor.dmbonus.model.domain.payment.OrderPaymentTypeModel

data class OrderTransport(
    val id: String,
    val guid: String? = null,
    val groupGuid: String? = null,
    val orderPaymentTypeFromSubmit: OrderPaymentTypeModel? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The three strings and the payment model are written in declaration order; a null guid,
     * groupGuid or payment type round-trips as null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(guid)
        dest.writeString(groupGuid)
        dest.writeParcelable(orderPaymentTypeFromSubmit, flags)
    }

    companion object CREATOR : Parcelable.Creator<OrderTransport> {
        /**
         * id uses !! because it is never written as null; the payment model is read with this
         * class's loader and may come back null.
         */
        override fun createFromParcel(parcel: Parcel): OrderTransport {
            return OrderTransport(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readParcelable(OrderTransport::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<OrderTransport?> {
            return arrayOfNulls(size)
        }
    }
}
