/*
 * Serialises two optional lists of ExpressDeliveryZoneModel, defaults and express, into a Parcel.
 * Each list is written as a presence flag, then its size, then every zone inline in list order.
 * CREATOR reads the same sequence back in the same order.
 */
package ru.melvilor.dmbonus.domain.usersapi.express.model

import android.os.Parcel
import android.os.Parcelable

data class ExpressDeliveryZonesModel(
    val defaults: List<ExpressDeliveryZoneModel>?,
    val express: List<ExpressDeliveryZoneModel>?
) : Parcelable {
    override fun describeContents(): Int { return 0 }
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A null list writes only 0. An empty list writes 1 then a size of 0, so after a round
        // trip it comes back as an empty list, not null. A list of two zones writes 1, 2 and then
        // both zone bodies.
        if (defaults == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(defaults.size)
            for (zone in defaults) {
                zone.writeToParcel(dest, flags)
            }
        }
        if (express == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(express.size)
            for (zone in express) {
                zone.writeToParcel(dest, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ExpressDeliveryZonesModel> = object : Parcelable.Creator<ExpressDeliveryZonesModel> {
            // MutableList(size) calls its init block once per index, in order. Each call therefore
            // reads the next zone body in turn.
            override fun createFromParcel(parcel: Parcel): ExpressDeliveryZonesModel = ExpressDeliveryZonesModel(
                if (parcel.readInt() == 0) null else MutableList(parcel.readInt()) { ExpressDeliveryZoneModel.CREATOR.createFromParcel(parcel) },
                if (parcel.readInt() == 0) null else MutableList(parcel.readInt()) { ExpressDeliveryZoneModel.CREATOR.createFromParcel(parcel) }
            )
            override fun newArray(size: Int): Array<ExpressDeliveryZonesModel?> = arrayOfNulls(size)
        }
    }
}
