/*
 * Describes one leaderboard participant: required steps, distance and user, plus an optional
 * season level, pass and fail flags, like flags and a day count. Gson reads it from JSON by name,
 * and it is carried across Android Parcels. Required ints are written bare, the user object writes
 * itself in place, and each optional value gets a presence int before its payload.
 * createFromParcel must consume the same sequence in the same order, because a Parcel has no field
 * names to realign on.
 */
package com.vk.api.generated.vkRun.dto

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

public data class VkRunLeaderboardMemberDto(
  @SerializedName("steps")
  public val steps: Int,
  @SerializedName("distance")
  public val distance: Int,
  @SerializedName("user")
  public val user: VkRunLeaderboardMemberUserDto,
  @SerializedName("season_level")
  public val seasonLevel: Int? = null,
  @SerializedName("is_passed")
  public val isPassed: Boolean? = null,
  @SerializedName("is_failed")
  public val isFailed: Boolean? = null,
  @SerializedName("has_own_like")
  public val hasOwnLike: Boolean? = null,
  @SerializedName("has_opposite_like")
  public val hasOppositeLike: Boolean? = null,
  @SerializedName("days_passed")
  public val daysPassed: Int? = null,
) : Parcelable {
  public override fun describeContents(): Int = 0

  public override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeInt(steps)
    out.writeInt(distance)
    // The user's bytes sit between distance and seasonLevel, so the user's own read and write must
    // stay in step for the later fields to line up.
    this.user.writeToParcel(out, flags)
    if (seasonLevel == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeInt(seasonLevel)
    }
    // A nullable boolean takes two ints, presence and then 1 or 0; false is written as 1,0 and
    // null as a single 0.
    if (isPassed == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeInt(if (isPassed) 1 else 0)
    }
    if (isFailed == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeInt(if (isFailed) 1 else 0)
    }
    if (hasOwnLike == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeInt(if (hasOwnLike) 1 else 0)
    }
    if (hasOppositeLike == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeInt(if (hasOppositeLike) 1 else 0)
    }
    if (daysPassed == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeInt(daysPassed)
    }
  }

  public companion object {
    @JvmField
    public val CREATOR: Parcelable.Creator<VkRunLeaderboardMemberDto> =
        VkRunLeaderboardMemberDtoCreator()
  }

  public class VkRunLeaderboardMemberDtoCreator :
    Parcelable.Creator<VkRunLeaderboardMemberDto> {
    public override fun createFromParcel(parcel: Parcel): VkRunLeaderboardMemberDto {
      val steps = parcel.readInt()
      val distance = parcel.readInt()
      val user = VkRunLeaderboardMemberUserDto.CREATOR.createFromParcel(parcel)
      val seasonLevel = if (parcel.readInt() == 0) null else parcel.readInt()
      // The first read is the presence flag; only when it is nonzero is a second int read, and
      // that int becomes true if it is nonzero.
      val isPassed = if (parcel.readInt() == 0) null else parcel.readInt() != 0
      val isFailed = if (parcel.readInt() == 0) null else parcel.readInt() != 0
      val hasOwnLike = if (parcel.readInt() == 0) null else parcel.readInt() != 0
      val hasOppositeLike = if (parcel.readInt() == 0) null else parcel.readInt() != 0
      val daysPassed = if (parcel.readInt() == 0) null else parcel.readInt()
      return VkRunLeaderboardMemberDto(steps, distance, user, seasonLevel, isPassed, isFailed, hasOwnLike, hasOppositeLike, daysPassed)
    }

    public override fun newArray(size: Int): Array<VkRunLeaderboardMemberDto?> = arrayOfNulls(size)
  }
}
