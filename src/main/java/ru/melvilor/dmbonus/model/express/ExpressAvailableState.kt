/*
 * Records whether express is available and when that was checked, with hand-written Parcelable
 * support for Android bundles.
 */
package ru.melvilor.dmbonus.model.express

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField

data class ExpressAvailableState(
    val available: Boolean,
    val availableCheckDateMillis: Long
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The Boolean is stored as 1 or 0; createFromParcel must read the fields in this same
        // order.
        parcel.writeInt(if (available) 1 else 0)
        parcel.writeLong(availableCheckDateMillis)
    }

    class Creator : Parcelable.Creator<ExpressAvailableState> {
        override fun createFromParcel(parcel: Parcel) = ExpressAvailableState(
            available = parcel.readInt() != 0,
            availableCheckDateMillis = parcel.readLong()
        )

        override fun newArray(size: Int): Array<ExpressAvailableState?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android looks up by reflection.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ExpressAvailableState> = Creator()
    }
}
