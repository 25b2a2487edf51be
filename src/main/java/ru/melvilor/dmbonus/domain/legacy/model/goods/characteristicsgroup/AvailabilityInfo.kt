/*
 * Holds one product's availability, split into online and offline parts, filled by Gson from the
 * SerializedName keys and passed between Android components as a Parcelable. writeToParcel and
 * Creator.createFromParcel must mirror each other. The product id goes first, then each nested
 * object as an int flag (0 for null, 1 for present) followed by that object's own parcel data.
 */
package ru.melvilor.dmbonus.domain.legacy.model.goods.characteristicsgroup

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class AvailabilityInfo(
    @SerializedName("productId")
    val productId: String?,
    @SerializedName("online")
    val online: Online?,
    @SerializedName("offline")
    val offline: Offline?
): Parcelable {
    class Creator : Parcelable.Creator<AvailabilityInfo> {
        override fun createFromParcel(parcel: Parcel): AvailabilityInfo {
            // Reads in the order writeToParcel wrote; a zero flag gives null and reads nothing
            // more for that object.
            return AvailabilityInfo(
                parcel.readString(),
                parcel.readInt().takeIf { it != 0 }?.let {
                    Online.CREATOR.createFromParcel(parcel)
                },
                parcel.readInt().takeIf { it != 0 }?.let {
                    Offline.CREATOR.createFromParcel(parcel)
                }
            )
        }

        override fun newArray(size: Int): Array<AvailabilityInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AvailabilityInfo> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(productId)
        // The flag lets the reader know whether Online data follows, since a null object writes
        // nothing of its own.
        if (online == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            online.writeToParcel(dest, flags)
        }
        if (offline == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            offline.writeToParcel(dest, flags)
        }
    }
}
