/*
 * Describes delivery for a market item as text, an optional day count and an optional
 * MarketPriceDto cost, and copies it through a Parcel. Each optional field is written as a 0 or 1
 * flag, followed by its value only when present. createFromParcel reads them back in the same
 * order and hands the cost to MarketPriceDto's own CREATOR.
 */
package com.vk.api.generated.market.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

public data class MarketDeliveryInfoDto(
  @SerializedName("text")
  val text: String,
  @SerializedName("days")
  val days: Int? = null,
  @SerializedName("cost")
  val cost: MarketPriceDto? = null,
) : Parcelable {

  public override fun describeContents(): Int = 0

  public override fun writeToParcel(out: Parcel, flags: Int): Unit {
      out.writeString(text)
    // Nullable values are written as a presence flag followed by the value
    if (days == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeInt(days)
    }
    if (cost == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      // The nested object writes its fields inline into the same Parcel, so MarketPriceDto.CREATOR
      // must read back exactly what this writes.
      cost.writeToParcel(out, flags)
    }
  }

  public companion object {
    @JvmField
    public val CREATOR: Parcelable.Creator<MarketDeliveryInfoDto> = object :
        Parcelable.Creator<MarketDeliveryInfoDto> {
      // For days = 3 and no cost, the parcel holds the text, then ints 1, 3 and 0. Reading it back
      // gives days 3 and cost null.
      public override fun createFromParcel(parcel: Parcel): MarketDeliveryInfoDto =
          MarketDeliveryInfoDto(parcel.readString()!!,if (parcel.readInt() == 0) null else parcel.readInt(),if (parcel.readInt() != 0) MarketPriceDto.CREATOR.createFromParcel(parcel) else null)

      public override fun newArray(size: Int): Array<MarketDeliveryInfoDto?> = arrayOfNulls(size)
    }
  }
}
