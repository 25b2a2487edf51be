/*
 * Parcelable argument bundle for the order action dialog, flattening a color int and seven strings
 * into a Parcel in declaration order.
 */
package ru.melvilor.dmbonus.orderdetailapi.nav.model

import android.os.Parcel
import android.os.Parcelable

data class OrderActionDialogArgs(val buttonColor: Int,
                                 val buttonText: String,
                                 val title: String,
                                 val titleLastPart: String,
                                 val orderNumber: String,
                                 val description: String?,
                                 val exchangerKey: String?,
                                 val orderGuid: String) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * This field order is the contract with createFromParcel; moving or adding a write without the
     * matching read shifts every later field. Only description and exchangerKey may be written as
     * null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(buttonColor)
        dest.writeString(buttonText)
        dest.writeString(title)
        dest.writeString(titleLastPart)
        dest.writeString(orderNumber)
        dest.writeString(description)
        dest.writeString(exchangerKey)
        dest.writeString(orderGuid)
    }

    companion object CREATOR : Parcelable.Creator<OrderActionDialogArgs> {
        /**
         * Only the sixth and seventh reads, description and exchangerKey, may return null; the
         * other strings are asserted non-null and would throw if a parcel held null there.
         */
        override fun createFromParcel(parcel: Parcel): OrderActionDialogArgs {
            return OrderActionDialogArgs(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<OrderActionDialogArgs?> {
            return arrayOfNulls(size)
        }
    }

}
