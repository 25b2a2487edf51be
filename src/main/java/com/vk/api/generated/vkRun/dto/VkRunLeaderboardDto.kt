/*
 * Holds one leaderboard response: the member list plus optional position, target, steps, distance
 * and position text. Gson maps it from JSON by field name, and it moves between Android components
 * as a Parcel. writeToParcel emits the list as a count followed by each member's own parcel data,
 * then the optional fields. The creator reads them back in exactly that order and passes them to
 * the constructor by position. hashCode and toString start from the list and use a different field
 * order than the constructor.
 */
package com.vk.api.generated.vkRun.dto

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

public data class VkRunLeaderboardDto(
  @SerializedName("position")
  public val position: Int? = null,
  @SerializedName("target")
  public val target: Int? = null,
  @SerializedName("steps")
  public val steps: Int? = null,
  @SerializedName("distance")
  public val distance: Int? = null,
  @SerializedName("position_text")
  public val positionText: String? = null,
  @SerializedName("leaderboard")
  public val leaderboard: List<VkRunLeaderboardMemberDto>,
) : Parcelable {
  public override fun describeContents(): Int = 0

  /**
   * Folds each field into a running total multiplied by 31, with 0 for nulls. For example, an
   * empty list (hash 1) with only position 2 set gives 1*31+2 = 33, then four more multiplications
   * by 31, so 33*31^4.
   */
  public override fun hashCode(): Int {
    var result = leaderboard.hashCode()
    result = result * 31 + (position?.hashCode() ?: 0)
    result = result * 31 + (positionText?.hashCode() ?: 0)
    result = result * 31 + (target?.hashCode() ?: 0)
    result = result * 31 + (steps?.hashCode() ?: 0)
    return result * 31 + (distance?.hashCode() ?: 0)
  }

  public override fun toString(): String =
      "VkRunLeaderboardDto(leaderboard=" + leaderboard + ", position=" + position +
          ", positionText=" + positionText + ", target=" + target + ", steps=" + steps +
          ", distance=" + distance + ")"

  public override fun writeToParcel(out: Parcel, flags: Int) {
    // The count must come before the members so createFromParcel knows how many to read.
    out.writeInt(this.leaderboard.size)
    for (v in this.leaderboard) {
      v.writeToParcel(out, flags)
    }
    if (position == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeInt(position)
    }
    // writeString handles null by itself, so positionText needs no presence flag, unlike the ints
    // around it.
    out.writeString(positionText)
    if (target == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeInt(target)
    }
    if (steps == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeInt(steps)
    }
    if (distance == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeInt(distance)
    }
  }

  public companion object {
    @JvmField
    public val CREATOR: Parcelable.Creator<VkRunLeaderboardDto> = VkRunLeaderboardDtoCreator()
  }

  public class VkRunLeaderboardDtoCreator : Parcelable.Creator<VkRunLeaderboardDto> {
    public override fun createFromParcel(parcel: Parcel): VkRunLeaderboardDto {
      val leaderboardSize = parcel.readInt()
      // Pre-sizes the list with the count read above; a zero count gives an empty list and no
      // member reads.
      val leaderboard = ArrayList<VkRunLeaderboardMemberDto>(leaderboardSize)
      repeat(leaderboardSize) {
        leaderboard.add(VkRunLeaderboardMemberDto.CREATOR.createFromParcel(parcel))
      }
      val position = if (parcel.readInt() == 0) null else parcel.readInt()
      val positionText = parcel.readString()
      val target = if (parcel.readInt() == 0) null else parcel.readInt()
      val steps = if (parcel.readInt() == 0) null else parcel.readInt()
      val distance = if (parcel.readInt() == 0) null else parcel.readInt()
      // Arguments go by constructor position, not by read order, so positionText is passed fifth.
      return VkRunLeaderboardDto(position, target, steps, distance, positionText, leaderboard)
    }

    public override fun newArray(size: Int): Array<VkRunLeaderboardDto?> = arrayOfNulls(size)
  }
}
