/*
 * Holds the zone lists sent under the JSON keys default and express, and parcels them for Android.
 * writeToParcel hands each zone to ExpressDeliveryZone.writeToParcel. The Parcel constructor
 * checks each presence flag before calling readZones, which reads the size and then calls the zone
 * CREATOR that many times. Both lists must be written and read in the same order, default first
 * and express second.
 */
package ru.melvilor.dmbonus.domain.legacy.model.express

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ExpressDeliveryZones(
    @SerializedName("default") val defaults: List<ExpressDeliveryZone>?,
    @SerializedName("express") val express: List<ExpressDeliveryZone>?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) readZones(parcel) else null,
        if (parcel.readInt() != 0) readZones(parcel) else null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each list: presence flag, then size, then the items
        if (defaults == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(defaults.size)
            for (zone in defaults) {
                zone.writeToParcel(parcel, flags)
            }
        }

        if (express == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(express.size)
            for (zone in express) {
                zone.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ExpressDeliveryZones> {
            override fun createFromParcel(parcel: Parcel): ExpressDeliveryZones {
                return ExpressDeliveryZones(parcel)
            }

            override fun newArray(size: Int): Array<ExpressDeliveryZones?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Call this only after the presence flag has been read, since it treats the next int as
         * the list size.
         */
        private fun readZones(parcel: Parcel): ArrayList<ExpressDeliveryZone> {
            val size = parcel.readInt()
            // With size 0 the loop adds nothing, so an empty list keeps its present flag and reads
            // back as an empty ArrayList, not null.
            val list = ArrayList<ExpressDeliveryZone>(size)
            for (i in 0 until size) {
                list.add(ExpressDeliveryZone.CREATOR.createFromParcel(parcel))
            }
            return list
        }
    }
}
