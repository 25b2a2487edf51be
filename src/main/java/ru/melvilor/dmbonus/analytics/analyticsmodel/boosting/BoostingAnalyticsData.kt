/*
 * Carries the listing context of a boosted item (position, boosting flag, stencil flag, filter,
 * sort) and writes its Parcelable form by hand. Each nullable Int or Boolean is written as a
 * presence int (0 for null, 1 otherwise), followed by the value, with Booleans stored as 1 or 0.
 * The two strings come last. The nested creator must read the fields in the same order, so adding
 * or reordering a field means changing writeToParcel and createFromParcel together.
 */
package ru.melvilor.dmbonus.analytics.analyticsmodel.boosting

import android.os.Parcel
import android.os.Parcelable

data class BoostingAnalyticsData(
    val positionOfItemInListing: Int?,
    val hasBoostingCoef: Boolean?,
    val isStencil: Boolean?,
    val filter: String?,
    val sort: String?
): Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BoostingAnalyticsData> = BoostingDataCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if(positionOfItemInListing == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(positionOfItemInListing)
        }
        if(hasBoostingCoef == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (hasBoostingCoef) 1 else 0)
        }
        if(isStencil == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isStencil) 1 else 0)
        }
        dest.writeString(filter)
        dest.writeString(sort)
    }

    class BoostingDataCreator() : Parcelable.Creator<BoostingAnalyticsData> {
        override fun createFromParcel(parcel: Parcel): BoostingAnalyticsData {

            // Named arguments are evaluated in the order written, so each presence read comes
            // before its value read. Example: position 3 was written as 1, 3, but a null position
            // was written as just 0, so no value is read.
            return BoostingAnalyticsData(
                positionOfItemInListing = if(parcel.readInt() == 0) null else parcel.readInt(),
                hasBoostingCoef = if(parcel.readInt() == 0) null else parcel.readInt() != 0,
                isStencil = if(parcel.readInt() == 0) null else parcel.readInt() != 0,
                filter = parcel.readString(),
                sort = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<BoostingAnalyticsData?> {
            return arrayOfNulls(size)
        }
    }

}
