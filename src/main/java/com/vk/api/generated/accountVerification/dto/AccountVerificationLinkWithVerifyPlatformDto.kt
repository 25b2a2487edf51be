/*
 * Defines the two platform values, which Gson maps from their JSON strings through
 * @SerializedName, and passes them between Android components as Parcelables by writing the
 * constant name.
 */
package com.vk.api.generated.accountVerification.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

public enum class AccountVerificationLinkWithVerifyPlatformDto(public val value: String) : Parcelable {
  @SerializedName("mobile")
  MOBILE("mobile"),
  @SerializedName("web")
  WEB("web");

  override fun describeContents(): Int = 0

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    // The constant name, not value, goes into the parcel, and createFromParcel turns it back with
    // valueOf, so the two must stay in step.
    parcel.writeString(name)
  }

  public companion object CREATOR : Parcelable.Creator<AccountVerificationLinkWithVerifyPlatformDto> {
    override fun createFromParcel(parcel: Parcel):
        AccountVerificationLinkWithVerifyPlatformDto = valueOf(parcel.readString()!!)

    override fun newArray(size: Int): Array<AccountVerificationLinkWithVerifyPlatformDto?> =
        arrayOfNulls(size)
  }
}
