/*
 * Describes one leaderboard row: an optional user profile, a user id, an integer value, a place
 * and an isPoints flag. writeToParcel and CREATOR share the order profile, id, value, place, flag,
 * with the flag stored as one byte. equals and hashCode cover all five fields.
 */
package com.vk.superapp.api.dto.app

import android.os.Parcel
import android.os.Parcelable
import com.vk.dto.common.id.UserId
import com.vk.superapp.api.dto.user.WebUserShortInfo

class WebGameLeaderboard(
    val userProfile: WebUserShortInfo?,
    val userId: UserId,
    val intValue: Int,
    val place: Int,
    val isPoints: Boolean
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<WebGameLeaderboard> {
        override fun createFromParcel(parcel: Parcel) =
            WebGameLeaderboard(
                parcel.readParcelable<WebUserShortInfo?>(WebUserShortInfo::class.java.classLoader),
                parcel.readParcelable(UserId::class.java.classLoader)!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readByte() != 0.toByte()
            )

        override fun newArray(size: Int) = arrayOfNulls<WebGameLeaderboard>(size)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WebGameLeaderboard) return false
        if (userProfile != other.userProfile) return false
        if (userId != other.userId) return false
        if (intValue != other.intValue) return false
        if (place != other.place) return false
        return isPoints == other.isPoints
    }

    override fun hashCode(): Int {
        // A null profile starts the hash at 0; the flag later adds 1 for true and 0 for false.
        var result: Int = userProfile?.hashCode() ?: 0
        result = 31 * result + userId.hashCode()
        result = 31 * result + intValue
        result = 31 * result + place
        result = 31 * result + (if (isPoints) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "WebGameLeaderboard(userProfile=$userProfile, userId=$userId, intValue=$intValue, place=$place, isPoints=$isPoints)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(userProfile, flags)
        // The user id is written with flags 0 whatever flags the caller passed, while the profile
        // receives the caller's flags.
        parcel.writeParcelable(userId, 0)
        parcel.writeInt(intValue)
        parcel.writeInt(place)
        parcel.writeByte(if (isPoints) 1.toByte() else 0.toByte())
    }

    override fun describeContents(): Int {
        return 0
    }
}
