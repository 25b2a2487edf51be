/*
 * Carries an order's identifiers and its optional group identifiers between Android components as
 * a Parcelable. writeToParcel and the nested Creator must agree on the order of the four strings,
 * and the CREATOR field is what the platform uses to rebuild the object.
 */
package ru.melvilor.dmbonus.domain.payment.model

import android.os.Parcel
import android.os.Parcelable

data class PaymentOrderInfoModel(
    val orderId: String,
    val orderGuid: String,
    val groupId: String?,
    val groupGuid: String?,
) : Parcelable {
    override fun describeContents(): Int = 0
    /**
     * Writes the fields in a fixed order; createFromParcel reads them back in the same order, so
     * reordering either side swaps values.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(orderId)
        writeString(orderGuid)
        writeString(groupId)
        writeString(groupGuid)
    }

    class Creator : Parcelable.Creator<PaymentOrderInfoModel> {
        /**
         * The first two strings are asserted non-null, so a parcel with a null order id or guid
         * throws here.
         */
        override fun createFromParcel(parcel: Parcel) = PaymentOrderInfoModel(
            orderId = parcel.readString()!!,
            orderGuid = parcel.readString()!!,
            groupId = parcel.readString(),
            groupGuid = parcel.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<PaymentOrderInfoModel?>(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static Java field, which Android's Parcelable lookup
         * needs.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentOrderInfoModel> = Creator()
    }
}
