/*
 * Represents one order line item that can be passed between Android components as a Parcel. The
 * secondary constructor reads the fields in exactly the order writeToParcel writes them: name,
 * quantity, price, sku. CREATOR rebuilds items from that stream, so any change to the field order
 * must be made in both places.
 */
package ru.melvilor.dmbonus.model.dolyame

import android.os.Parcel
import android.os.Parcelable

data class DolyamePurchaseOrderItem(val name: String,
                                    val quantity: Double,
                                    val price: Double,
                                    val sku : String?) : Parcelable {
    /**
     * The name is read with !!, so a parcel holding a null name throws here, while a null sku
     * passes through unchanged.
     */
    constructor(parcel: Parcel) : this(parcel.readString()!!, parcel.readDouble(), parcel.readDouble(), parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(name)
        writeDouble(quantity)
        writeDouble(price)
        writeString(sku)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<DolyamePurchaseOrderItem> {
        override fun createFromParcel(parcel: Parcel): DolyamePurchaseOrderItem = DolyamePurchaseOrderItem(parcel)

        override fun newArray(size: Int): Array<DolyamePurchaseOrderItem?> = arrayOfNulls(size)
    }
}
