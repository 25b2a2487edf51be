/*
 * Represents a market category with an ID, a name, an optional isV2 flag and an optional
 * MarketMarketCategoryNestedDto parent, filled by Gson and carried as a Parcelable. The writer and
 * createFromParcel share one layout: id, name, then each optional field as a 0 or 1 presence int
 * followed by its value. The parent is written inline by its own writeToParcel and read back by
 * its CREATOR.
 */
package com.vk.api.generated.market.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * @param id - Category ID
 * @param name - Category name
 */
public data class MarketMarketCategoryDto(
  /**
   * Category ID
   */
  @SerializedName("id")
  val id: Int,
  /**
   * Category name
   */
  @SerializedName("name")
  val name: String,
  @SerializedName("is_v2")
  val isV2: Boolean? = null,
  @SerializedName("parent")
  val parent: MarketMarketCategoryNestedDto? = null,
) : Parcelable {

  public override fun describeContents(): Int = 0

  public override fun writeToParcel(out: Parcel, flags: Int): Unit {
      out.writeInt(id)
    out.writeString(name)
    // Nullable values are written as a presence flag followed by the value
    if (isV2 == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      // The nullable Boolean takes up to two ints. For isV2 = false the parcel holds 1 then 0,
      // while null leaves a single 0, so all three states survive the round trip.
      out.writeInt(if (isV2) 1 else 0)
    }
    if (parent == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      parent.writeToParcel(out, flags)
    }
  }

  public companion object {
    @JvmField
    public val CREATOR: Parcelable.Creator<MarketMarketCategoryDto> = object :
        Parcelable.Creator<MarketMarketCategoryDto> {
      public override fun createFromParcel(parcel: Parcel): MarketMarketCategoryDto =
          MarketMarketCategoryDto(parcel.readInt(),parcel.readString()!!,if (parcel.readInt() == 0) null else parcel.readInt() != 0,if (parcel.readInt() != 0) MarketMarketCategoryNestedDto.CREATOR.createFromParcel(parcel) else null)

      public override fun newArray(size: Int): Array<MarketMarketCategoryDto?> = arrayOfNulls(size)
    }
  }
}
