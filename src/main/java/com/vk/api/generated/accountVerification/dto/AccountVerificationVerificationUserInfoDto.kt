/*
 * Holds a user's optional personal fields, which Gson fills from snake_case JSON keys, and moves
 * them through Android Parcels. writeToParcel and createFromParcel must handle the fields in the
 * same order: four strings, then a presence flag with the nested SexDto, then phone. Every field
 * defaults to null, so absent JSON keys leave it null.
 */
package com.vk.api.generated.accountVerification.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

public data class AccountVerificationVerificationUserInfoDto(
  @SerializedName("first_name")
  public val firstName: String? = null,
  @SerializedName("last_name")
  public val lastName: String? = null,
  @SerializedName("middle_name")
  public val middleName: String? = null,
  @SerializedName("bdate")
  public val bdate: String? = null,
  @SerializedName("sex")
  public val sex: SexDto? = null,
  @SerializedName("phone")
  public val phone: String? = null,
) : Parcelable {
  override fun describeContents(): Int = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(firstName)
    out.writeString(lastName)
    out.writeString(middleName)
    out.writeString(bdate)
    // An int flag comes before sex so the reader knows whether a SexDto follows: 0 for null, or 1
    // before its constant name.
    if(sex == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      sex.writeToParcel(out, flags)
    }
    out.writeString(phone)
  }

  public companion object CREATOR : Parcelable.Creator<AccountVerificationVerificationUserInfoDto> {
    override fun createFromParcel(parcel: Parcel): AccountVerificationVerificationUserInfoDto =
        AccountVerificationVerificationUserInfoDto(
      firstName = parcel.readString(),
      lastName = parcel.readString(),
      middleName = parcel.readString(),
      bdate = parcel.readString(),
      sex = when(parcel.readInt()) {
      // Any flag other than 0 reads a SexDto. For example, a parcel holding 1 then "FEMALE" yields
      // SexDto.FEMALE.
      0 -> null
      else -> SexDto.CREATOR.createFromParcel(parcel)
    },
      phone = parcel.readString(),
    )

    override fun newArray(size: Int): Array<AccountVerificationVerificationUserInfoDto?> =
        arrayOfNulls(size)
  }

  public enum class SexDto(public val value: Int) : Parcelable {
    @SerializedName("0")
    UNDEFINED(0),
    @SerializedName("1")
    FEMALE(1),
    @SerializedName("2")
    MALE(2);

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
      parcel.writeString(name)
    }

    public companion object CREATOR : Parcelable.Creator<SexDto> {
      override fun createFromParcel(parcel: Parcel): SexDto = valueOf(parcel.readString()!!)

      override fun newArray(size: Int): Array<SexDto?> = arrayOfNulls(size)
    }
  }
}
