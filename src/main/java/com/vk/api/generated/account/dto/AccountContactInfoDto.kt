/*
 * Parcelable DTO for user contact information. Each nullable nested object is written as an int
 * marker, 0 for absent and 1 for present, followed inline by that object's own parcel data when
 * present. Fields are written in the order additional phone, city, country, mobile phone, with the
 * nullable website string last. createFromParcel reads them back in exactly that order.
 */
package com.vk.api.generated.account.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * User contact information.
 *
 * @property mobilePhone - main mobile number.
 */
public data class AccountContactInfoDto(
    @SerializedName("additional_phone")
    public val additionalPhone: AccountContactInfoPhoneDto? = null,
    @SerializedName("city")
    public val city: AccountHomeItemDto? = null,
    @SerializedName("country")
    public val country: AccountHomeItemDto? = null,
    @SerializedName("mobile_phone")
    public val mobilePhone: AccountContactInfoPhoneDto? = null,
    @SerializedName("website")
    public val website: String? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Example: if additionalPhone is null and city is set, the parcel starts 0, 1, followed by
     * city's fields, then the country marker.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            if (additionalPhone == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The nested object writes into the same parcel. Its CREATOR then consumes exactly
                // those values before the next marker is read.
                additionalPhone.writeToParcel(this, flags)
            }
        }
        out.apply {
            if (city == null) {
                writeInt(0)
            } else {
                writeInt(1)
                city.writeToParcel(this, flags)
            }
        }
        out.apply {
            if (country == null) {
                writeInt(0)
            } else {
                writeInt(1)
                country.writeToParcel(this, flags)
            }
        }
        out.apply {
            if (mobilePhone == null) {
                writeInt(0)
            } else {
                writeInt(1)
                mobilePhone.writeToParcel(this, flags)
            }
        }
        // writeString accepts null, and readString returns it as null, so website needs no marker.
        out.writeString(website)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<AccountContactInfoDto> = object :
                Parcelable.Creator<AccountContactInfoDto> {
            // Named arguments are evaluated in the order written at the call site, which matches
            // the write order. Moving an argument would change the order in which the parcel is
            // read.
            override fun createFromParcel(parcel: Parcel): AccountContactInfoDto =
                AccountContactInfoDto(
                additionalPhone = if (parcel.readInt() == 0) {
                    null
                } else {
                    AccountContactInfoPhoneDto.CREATOR.createFromParcel(parcel)
                },
                city = if (parcel.readInt() == 0) {
                    null
                } else {
                    AccountHomeItemDto.CREATOR.createFromParcel(parcel)
                },
                country = if (parcel.readInt() == 0) {
                    null
                } else {
                    AccountHomeItemDto.CREATOR.createFromParcel(parcel)
                },
                mobilePhone = if (parcel.readInt() == 0) {
                    null
                } else {
                    AccountContactInfoPhoneDto.CREATOR.createFromParcel(parcel)
                },
                website = parcel.readString()
            )

            // Slots start as null and are filled by the caller.
            override fun newArray(size: Int): Array<AccountContactInfoDto?> = arrayOfNulls(size)
        }
    }
}
