/*
 * Carries an order list's total, limit, optional offset and two optional offset ids, and flattens
 * them into an Android Parcel and back through the CREATOR companion. createFromParcel must read
 * the fields in exactly the order writeToParcel writes them.
 */
package ru.melvilor.dmbonus.model.order

import android.os.Parcel
import android.os.Parcelable

data class OrderMeta(
    val total: Int,
    val offset: Int? = null,
    val limit: Int,
    val onlineOffsetId: String? = null,
    val offlineOffsetId: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(total)
        // Presence flag followed by the value
        if (offset == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(offset)
        }
        parcel.writeInt(limit)
        // writeString accepts null, so the nullable ids need no presence flag.
        parcel.writeString(onlineOffsetId)
        parcel.writeString(offlineOffsetId)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<OrderMeta> {
        override fun createFromParcel(parcel: Parcel): OrderMeta {
            // Named arguments are evaluated in source order, so each read takes the next parcel
            // value; flag 0 yields a null offset with nothing more read, while flag 1 then 25
            // restores offset 25.
            return OrderMeta(
                total = parcel.readInt(),
                offset = if (parcel.readInt() == 0) null else parcel.readInt(),
                limit = parcel.readInt(),
                onlineOffsetId = parcel.readString(),
                offlineOffsetId = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<OrderMeta?> {
            return arrayOfNulls(size)
        }
    }
}
