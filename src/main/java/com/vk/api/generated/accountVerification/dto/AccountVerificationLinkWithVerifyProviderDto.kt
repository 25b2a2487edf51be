/*
 * Lists the two identity-provider values, which Gson reads from JSON via @SerializedName, and
 * carries them across Android Parcels as the constant name.
 */
package com.vk.api.generated.accountVerification.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

public enum class AccountVerificationLinkWithVerifyProviderDto(public val value: String) :
    Parcelable {
  @SerializedName("sber_id")
  SBER_ID("sber_id"),
  @SerializedName("tinkoff_id")
  TINKOFF_ID("tinkoff_id");

  override fun describeContents(): Int = 0

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(name)
  }

  public companion object CREATOR :
      Parcelable.Creator<AccountVerificationLinkWithVerifyProviderDto> {
    /**
     * valueOf needs the exact constant name that writeToParcel wrote, so a null string stops at !!
     * and an unknown name throws IllegalArgumentException.
     */
    override fun createFromParcel(parcel: Parcel):
        AccountVerificationLinkWithVerifyProviderDto = valueOf(parcel.readString()!!)

    override fun newArray(size: Int): Array<AccountVerificationLinkWithVerifyProviderDto?> =
        arrayOfNulls(size)
  }
}
