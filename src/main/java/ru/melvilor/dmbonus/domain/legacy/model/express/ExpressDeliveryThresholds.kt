/*
 * Holds two optional Price thresholds that Gson fills from the JSON keys "min" and "special". Each
 * threshold is parcelled behind an int presence flag: 0 means null, and 1 is followed by the
 * Price's own data.
 */
package ru.melvilor.dmbonus.domain.legacy.model.express

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import ru.melvilor.dmbonus.domain.legacy.model.commons.Price

data class ExpressDeliveryThresholds(
    @SerializedName("min")
    val min: Price?,
    @SerializedName("special")
    val special: Price?
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (min == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            min.writeToParcel(dest, flags)
        }

        if (special == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            special.writeToParcel(dest, flags)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ExpressDeliveryThresholds> = object : Parcelable.Creator<ExpressDeliveryThresholds> {
            // Reads in the same order as writeToParcel, min first and then special. For example,
            // with min null and special set, the parcel holds 0, 1 and then the Price data, which
            // reads back as null and then a Price.
            override fun createFromParcel(parcel: Parcel) = ExpressDeliveryThresholds(
                if (parcel.readInt() == 0) null else Price.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Price.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int) = arrayOfNulls<ExpressDeliveryThresholds>(size)
        }
    }
}
