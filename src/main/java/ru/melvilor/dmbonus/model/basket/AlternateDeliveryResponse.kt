/*
 * Holds three optional lists of GroupDelivery options (default, one-day pickup and one-day
 * courier) and makes the whole set Parcelable. Gson fills the two one-day lists from their named
 * JSON keys. writeToParcel and CREATOR must agree on one layout. Each list is written in turn as a
 * presence flag, then a size, then its elements, and is read back in that same order.
 */
package ru.melvilor.dmbonus.model.basket

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AlternateDeliveryResponse(
    var default: List<GroupDelivery>? = null,
    @SerializedName("pickupInOneDay")
    val pickupInOneDay: List<GroupDelivery>? = null,
    @SerializedName("courierInOneDay")
    val courierInOneDay: List<GroupDelivery>? = null
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AlternateDeliveryResponse> = object : Parcelable.Creator<AlternateDeliveryResponse> {
            // Each argument reads one list in field order. A flag of 0 gives null; otherwise a
            // count follows and that many elements are read. For example, flag 1 and count 2
            // rebuild two GroupDelivery items, while an empty list comes back empty, not null.
            override fun createFromParcel(source: Parcel) = AlternateDeliveryResponse(
                if (source.readInt() == 0) null else mutableListOf<GroupDelivery>().apply { repeat(source.readInt()) { add(GroupDelivery.CREATOR.createFromParcel(source)) } },
                if (source.readInt() == 0) null else mutableListOf<GroupDelivery>().apply { repeat(source.readInt()) { add(GroupDelivery.CREATOR.createFromParcel(source)) } },
                if (source.readInt() == 0) null else mutableListOf<GroupDelivery>().apply { repeat(source.readInt()) { add(GroupDelivery.CREATOR.createFromParcel(source)) } }
            )
            override fun newArray(size: Int) = arrayOfNulls<AlternateDeliveryResponse?>(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            // A var property cannot be smart-cast, so it is copied into a local before the null
            // check.
            val defaultList = default
            if (defaultList == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(defaultList.size)
                defaultList.forEach { it.writeToParcel(this, flags) }
            }
            if (pickupInOneDay == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(pickupInOneDay.size)
                pickupInOneDay.forEach { it.writeToParcel(this, flags) }
            }
            if (courierInOneDay == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(courierInOneDay.size)
                courierInOneDay.forEach { it.writeToParcel(this, flags) }
            }
        }
    }

    override fun describeContents() = 0
}
