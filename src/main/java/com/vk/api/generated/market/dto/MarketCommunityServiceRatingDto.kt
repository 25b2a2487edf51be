/*
 * Holds a rating block that Gson fills from the named JSON keys, and carries it across a Parcel.
 * writeToParcel and the CREATOR's createFromParcel share one fixed layout: tooltip, a flag with an
 * optional rating, then tooltipTitle and message. Any change to the order on one side must be
 * mirrored on the other, or the later fields are read from the wrong place.
 */
package com.vk.api.generated.market.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

public data class MarketCommunityServiceRatingDto(
  @SerializedName("tooltip")
  val tooltip: String,
  @SerializedName("rating")
  val rating: Float? = null,
  @SerializedName("tooltip_title")
  val tooltipTitle: String? = null,
  @SerializedName("message")
  val message: String? = null,
) : Parcelable {

  public override fun describeContents(): Int = 0

  public override fun writeToParcel(out: Parcel, flags: Int): Unit {
      out.writeString(tooltip)
    // Presence flag, then the value
    if (rating == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      // Written only when the flag is 1, and the reader reads the float only when that int is
      // nonzero.
      out.writeFloat(rating)
    }
    out.writeString(tooltipTitle)
    out.writeString(message)
  }

  public companion object {
    @JvmField
    public val CREATOR: Parcelable.Creator<MarketCommunityServiceRatingDto> = object :
        Parcelable.Creator<MarketCommunityServiceRatingDto> {
      // Arguments are evaluated left to right, so the reads run in writing order. The !! throws a
      // NullPointerException if the first string read back is null.
      public override fun createFromParcel(parcel: Parcel): MarketCommunityServiceRatingDto =
          MarketCommunityServiceRatingDto(parcel.readString()!!,if (parcel.readInt() == 0) null else parcel.readFloat(),parcel.readString(),parcel.readString())

      public override fun newArray(size: Int): Array<MarketCommunityServiceRatingDto?> =
          arrayOfNulls(size)
    }
  }
}
