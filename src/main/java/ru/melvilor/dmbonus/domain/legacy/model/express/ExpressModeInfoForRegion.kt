/*
 * Holds a region's express delivery cost and its two threshold prices, decoded by Gson and
 * parceled for Android. All three prices are non-null and are written back to back through
 * Price.writeToParcel with no presence flags. The Parcel constructor therefore reads them in the
 * same order: cost, free threshold, cost threshold.
 */
package ru.melvilor.dmbonus.domain.legacy.model.express

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import ru.melvilor.dmbonus.domain.legacy.model.commons.Price

data class ExpressModeInfoForRegion(
        @SerializedName("cost") val cost: Price,
        @SerializedName("free_threshold") val freeThreshold: Price,
        @SerializedName("cost_threshold") val costThreshold: Price
) : Parcelable {
    /**
     * Kotlin evaluates arguments left to right, which keeps these three reads aligned with the
     * write order in writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        Price.CREATOR.createFromParcel(parcel),
        Price.CREATOR.createFromParcel(parcel),
        Price.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        cost.writeToParcel(parcel, flags)
        freeThreshold.writeToParcel(parcel, flags)
        costThreshold.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ExpressModeInfoForRegion> {
            override fun createFromParcel(parcel: Parcel): ExpressModeInfoForRegion {
                return ExpressModeInfoForRegion(parcel)
            }

            override fun newArray(size: Int): Array<ExpressModeInfoForRegion?> {
                return arrayOfNulls(size)
            }
        }
    }
}
