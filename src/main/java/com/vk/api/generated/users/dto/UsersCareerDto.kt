/*
 * Carries one career entry of a user (city, company, country, position, the from and until values,
 * an id and a group id), mapped from JSON by Gson and passed between Android components as a
 * Parcelable. writeToParcel and UsersCareerDtoCreator.createFromParcel must walk the fields in the
 * same order, because the parcel carries no field names. Each nullable Int goes out as a flag int
 * (0 absent, 1 present) followed by the value only when present. Strings go through writeString,
 * which handles null itself, and groupId is written as a nested Parcelable.
 */
package com.vk.api.generated.users.dto

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.vk.dto.common.id.UserId

data class UsersCareerDto(
    @SerializedName("city_id")
    private val cityId: Int? = null,
    @SerializedName("city_name")
    private val cityName: String? = null,
    @SerializedName("company")
    private val company: String? = null,
    @SerializedName("country_id")
    private val countryId: Int? = null,
    @SerializedName("from")
    private val from: Int? = null,
    @SerializedName("group_id")
    private val groupId: UserId? = null,
    @SerializedName("id")
    private val id: Int? = null,
    @SerializedName("position")
    private val position: String? = null,
    @SerializedName("until")
    private val until: Int? = null,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            // Example: cityId = null writes only 0, while cityId = 42 writes 1 and then 42; the
            // reader takes the flag first and reads the second int only when the flag is non-zero.
            if (cityId == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(cityId)
            }
            writeString(cityName)
            writeString(company)
            if (countryId == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(countryId)
            }
            if (from == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(from)
            }
            writeParcelable(groupId, flags)
            if (id == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(id)
            }
            writeString(position)
            if (until == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(until)
            }
        }
    }

    class UsersCareerDtoCreator : Parcelable.Creator<UsersCareerDto> {
        override fun createFromParcel(parcel: Parcel): UsersCareerDto = UsersCareerDto(
            when (parcel.readInt()) {
                0 -> null
                else -> parcel.readInt()
            },
            parcel.readString(),
            parcel.readString(),
            when (parcel.readInt()) {
                0 -> null
                else -> parcel.readInt()
            },
            when (parcel.readInt()) {
                0 -> null
                else -> parcel.readInt()
            },
            parcel.readParcelable(UsersCareerDto::class.java.classLoader),
            when (parcel.readInt()) {
                0 -> null
                else -> parcel.readInt()
            },
            parcel.readString(),
            when (parcel.readInt()) {
                0 -> null
                else -> parcel.readInt()
            },
        )

        override fun newArray(size: Int): Array<UsersCareerDto?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UsersCareerDto> = UsersCareerDtoCreator()
    }
}
