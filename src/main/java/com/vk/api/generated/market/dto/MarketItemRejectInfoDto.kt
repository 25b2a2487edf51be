/*
 * Holds the moderation rejection details for a market item, parsed by Gson from the named keys,
 * and moves them through a Parcel. Six required fields are written in declaration order, with the
 * Boolean stored as an int. The optional buttons list goes last as a presence flag, a count, and
 * each BaseLinkButtonActionDto written inline. createFromParcel reads into locals in that same
 * order and rebuilds the list one element at a time through the button type's CREATOR.
 */
package com.vk.api.generated.market.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.vk.api.generated.base.dto.BaseLinkButtonActionDto

public data class MarketItemRejectInfoDto(
  @SerializedName("title")
  val title: String,
  @SerializedName("description")
  val description: String,
  @SerializedName("moderation_status")
  val moderationStatus: Int,
  @SerializedName("info_link")
  val infoLink: String,
  @SerializedName("write_to_support_link")
  val writeToSupportLink: String,
  @SerializedName("in_progress")
  val inProgress: Boolean,
  @SerializedName("buttons")
  val buttons: List<BaseLinkButtonActionDto>? = null,
) : Parcelable {

  public override fun describeContents(): Int = 0

  public override fun writeToParcel(out: Parcel, flags: Int): Unit {
      out.writeString(title)
    out.writeString(description)
    out.writeInt(moderationStatus)
    out.writeString(infoLink)
    out.writeString(writeToSupportLink)
    // Stored as 1 or 0, and the reader treats any nonzero int as true.
    out.writeInt(if (inProgress) 1 else 0)
    // Presence flag, then the size and each element
    if (buttons == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeInt(buttons.size)
      for (button in buttons) {
        button.writeToParcel(out, flags)
      }
    }
  }

  public companion object {
    @JvmField
    public val CREATOR: Parcelable.Creator<MarketItemRejectInfoDto> = object :
        Parcelable.Creator<MarketItemRejectInfoDto> {
      public override fun createFromParcel(parcel: Parcel): MarketItemRejectInfoDto {
        val title = parcel.readString()!!
        val description = parcel.readString()!!
        val moderationStatus = parcel.readInt()
        val infoLink = parcel.readString()!!
        val writeToSupportLink = parcel.readString()!!
        val inProgress = parcel.readInt() != 0
        val buttons: ArrayList<BaseLinkButtonActionDto>?
        if (parcel.readInt() == 0) {
          buttons = null
        } else {
          val size = parcel.readInt()
          buttons = ArrayList(size)
          var index = 0
          // Loops size times: with size 2 it reads two buttons, each consuming exactly what its
          // writeToParcel produced.
          while (index != size) {
            buttons.add(BaseLinkButtonActionDto.CREATOR.createFromParcel(parcel))
            index++
          }
        }
        return MarketItemRejectInfoDto(title,description,moderationStatus,infoLink,writeToSupportLink,inProgress,buttons)
      }

      public override fun newArray(size: Int): Array<MarketItemRejectInfoDto?> = arrayOfNulls(size)
    }
  }
}
