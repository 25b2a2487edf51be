/*
 * Carries a purchase order with its payment id, notification URL, prepaid amount and items across
 * Android Parcels. writeToParcel and Creator.createFromParcel must handle the fields in the same
 * order. Each item is written and read by the item type's own parcel code.
 */
package ru.melvilor.dmbonus.model.dolyame

import android.os.Parcel
import android.os.Parcelable

data class DolyamePurchaseOrder(
    val paymentId: String,
    val notificationUrl: String,
    val prepaidAmount: Double,
    val items: List<DolyamePurchaseOrderItem>
): Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(paymentId)
        writeString(notificationUrl)
        writeDouble(prepaidAmount)
        // Items are written as their count followed by each item
        writeInt(items.size)
        items.forEach { it.writeToParcel(out, flags) }
    }

    class Creator : Parcelable.Creator<DolyamePurchaseOrder> {

        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            val paymentId = readString()!!
            val notificationUrl = readString()!!
            val prepaidAmount = readDouble()
            // The count written before the items sizes the list and bounds the loop, so a count of
            // 3 reads three items back to back.
            val size = readInt()
            val items = ArrayList<DolyamePurchaseOrderItem>(size)
            for (i in 0 until size) {
                items.add(DolyamePurchaseOrderItem.CREATOR.createFromParcel(parcel))
            }
            DolyamePurchaseOrder(
                paymentId,
                notificationUrl,
                prepaidAmount,
                items
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<DolyamePurchaseOrder?>(size)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<DolyamePurchaseOrder> = Creator()
    }
}
