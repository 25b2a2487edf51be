/*
 * Carries a currency's ID, name and title, which Gson fills from the named JSON keys, and flattens
 * them into a Parcel as an int followed by two strings. The CREATOR reads the same three values
 * back in that order. Reordering either side would shift every field.
 */
package com.vk.api.generated.market.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * @param id - Currency ID
 * @param name - Currency name
 * @param title - Currency title
 */
public data class MarketCurrencyDto(
  /**
   * Currency ID
   */
  @SerializedName("id")
  val id: Int,
  /**
   * Currency name
   */
  @SerializedName("name")
  val name: String,
  /**
   * Currency title
   */
  @SerializedName("title")
  val title: String,
) : Parcelable {

  public override fun describeContents(): Int = 0

  public override fun writeToParcel(out: Parcel, flags: Int): Unit {
      out.writeInt(id)
    out.writeString(name)
    out.writeString(title)
  }

  public companion object {
    @JvmField
    public val CREATOR: Parcelable.Creator<MarketCurrencyDto> = object :
        Parcelable.Creator<MarketCurrencyDto> {
      public override fun createFromParcel(parcel: Parcel): MarketCurrencyDto =
          MarketCurrencyDto(parcel.readInt(),parcel.readString()!!,parcel.readString()!!)

      public override fun newArray(size: Int): Array<MarketCurrencyDto?> = arrayOfNulls(size)
    }
  }
}
