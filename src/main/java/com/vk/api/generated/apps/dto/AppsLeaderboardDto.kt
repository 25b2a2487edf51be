/*
 * Holds one leaderboard entry that Gson reads from JSON through the SerializedName keys, and lets
 * it be passed as a Parcelable. writeToParcel and CREATOR.createFromParcel must go through the
 * fields in the same order: userId first, then level, points and score. Each of the three scores
 * is stored as a flag int, followed by its value only when the flag is 1.
 */
package com.vk.api.generated.apps.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.vk.dto.common.id.UserId

data class AppsLeaderboardDto(
    /**
     * ID пользователя
     */
    @SerializedName("user_id")
    val userId: UserId,
    /**
     * Текущий уровень
     */
    @SerializedName("level")
    val level: Int? = null,
    /**
     * Количество очков
     */
    @SerializedName("points")
    val points: Int? = null,
    /**
     * Количество очков
     */
    @SerializedName("score")
    val score: Int? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeParcelable(userId, flags)
        // Nullable ints are written as a presence flag followed by the value
        if (level == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(level)
        }
        if (points == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(points)
        }
        if (score == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(score)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AppsLeaderboardDto> = object : Parcelable.Creator<AppsLeaderboardDto> {
            // Each flag readInt runs before its value readInt because named arguments are
            // evaluated in the order written. For example, after userId, the ints 1,5,0,1,120 give
            // level 5, points null and score 120. userId must be present, since a null from
            // readParcelable makes the !! throw.
            override fun createFromParcel(parcel: Parcel): AppsLeaderboardDto = AppsLeaderboardDto(
                userId = parcel.readParcelable<UserId>(AppsLeaderboardDto::class.java.classLoader)!!,
                level = if (parcel.readInt() == 0) null else parcel.readInt(),
                points = if (parcel.readInt() == 0) null else parcel.readInt(),
                score = if (parcel.readInt() == 0) null else parcel.readInt()
            )

            override fun newArray(size: Int): Array<AppsLeaderboardDto?> = arrayOfNulls(size)
        }
    }
}
