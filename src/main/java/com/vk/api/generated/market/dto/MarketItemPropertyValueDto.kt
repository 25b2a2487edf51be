/*
 * Holds one chosen property variant of a market item: its variant ID, variant name and property
 * name, as parsed by Gson and passed around as a Parcelable. writeToParcel puts the int first and
 * then the two strings. createFromParcel must read them in exactly that order, and it fails with a
 * NullPointerException if either string comes back null.
 */
package com.vk.api.generated.market.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

public data class MarketItemPropertyValueDto(
  @SerializedName("variant_id")
  val variantId: Int,
  @SerializedName("variant_name")
  val variantName: String,
  @SerializedName("property_name")
  val propertyName: String,
) : Parcelable {

  public override fun describeContents(): Int = 0

  public override fun writeToParcel(out: Parcel, flags: Int): Unit {
      out.writeInt(variantId)
    out.writeString(variantName)
    out.writeString(propertyName)
  }

  public companion object {
    @JvmField
    public val CREATOR: Parcelable.Creator<MarketItemPropertyValueDto> = object :
        Parcelable.Creator<MarketItemPropertyValueDto> {
      public override fun createFromParcel(parcel: Parcel): MarketItemPropertyValueDto =
          MarketItemPropertyValueDto(parcel.readInt(),parcel.readString()!!,parcel.readString()!!)

      public override fun newArray(size: Int): Array<MarketItemPropertyValueDto?> =
          arrayOfNulls(size)
    }
  }
}
