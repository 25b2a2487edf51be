/*
 * Holds an optional minimum and maximum Time, which Gson fills from the keys "min" and "max". Both
 * are parcelled by hand, with an int presence flag before each value: 0 for null, or 1 followed by
 * the Time's data.
 */
package ru.melvilor.dmbonus.domain.legacy.model.express

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import ru.melvilor.dmbonus.domain.legacy.model.commons.Time

data class ExpressDeliveryTime(
    @SerializedName("min")
    val min: Time?,
    @SerializedName("max")
    val max: Time?
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (min == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            min.writeToParcel(dest, flags)
        }

        if (max == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            max.writeToParcel(dest, flags)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ExpressDeliveryTime> = object : Parcelable.Creator<ExpressDeliveryTime> {
            // Gets Time's creator through parcelableCreator from kotlinx.parcelize. Kotlin
            // evaluates arguments left to right, so min's flag and data are consumed before max's,
            // matching the write order.
            override fun createFromParcel(parcel: Parcel) = ExpressDeliveryTime(
                if (parcel.readInt() == 0) null else parcelableCreator<Time>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcelableCreator<Time>().createFromParcel(parcel)
            )

            override fun newArray(size: Int) = arrayOfNulls<ExpressDeliveryTime>(size)
        }
    }
}
