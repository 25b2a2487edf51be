/*
 * Holds a cancel message's paid-notification flag and type, mapped from JSON by Gson and carried
 * between Android components in Parcels.
 */
package ru.melvilor.dmbonus.model.order

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class OrderCancelMessage(
    @SerializedName("paid_notify")
    val paidNotify: Boolean,
    val type: CancelMessageType
) : Parcelable {
    /**
     * Reads the flag before the type name, matching writeToParcel; valueOf throws if the stored
     * string names no CancelMessageType constant.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        CancelMessageType.valueOf(parcel.readString()!!)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (paidNotify) 1 else 0)
        // Stores the enum by its constant name, so the value written here must resolve through
        // valueOf on read.
        parcel.writeString(type.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OrderCancelMessage> {
            override fun createFromParcel(parcel: Parcel): OrderCancelMessage {
                return OrderCancelMessage(parcel)
            }

            override fun newArray(size: Int): Array<OrderCancelMessage?> {
                return arrayOfNulls(size)
            }
        }
    }
}
