/*
 * Describes a city from JSON with a required id and title, optional area, region and country
 * strings, and an optional BaseBoolIntDto flag. The Parcel holds no field names, so writeToParcel
 * and CREATOR must list the six fields in the same order.
 */
package com.vk.api.generated.database.dto

import android.os.Parcel
import android.os.Parcelable
import com.vk.api.generated.base.dto.BaseBoolIntDto
import com.google.gson.annotations.SerializedName

data class DatabaseCityDto(
    @SerializedName("id")
    val id: Int,
    @SerializedName("title")
    val title: String,
    @SerializedName("area")
    val area: String? = null,
    @SerializedName("region")
    val region: String? = null,
    @SerializedName("country")
    val country: String? = null,
    @SerializedName("important")
    val important: BaseBoolIntDto? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeInt(id)
            writeString(title)
            // writeString accepts null, so a missing optional string comes back as null.
            writeString(area)
            writeString(region)
            writeString(country)
            // The flag is written as a nested Parcelable, and a null value is stored as a null
            // marker that reads back as null.
            writeParcelable(important, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DatabaseCityDto> {
            // Only title is forced non-null, so the other strings and important may come back
            // null.
            override fun createFromParcel(parcel: Parcel): DatabaseCityDto = DatabaseCityDto(
                id = parcel.readInt(),
                title = parcel.readString()!!,
                area = parcel.readString(),
                region = parcel.readString(),
                country = parcel.readString(),
                important = parcel.readParcelable(DatabaseCityDto::class.java.classLoader)
            )

            override fun newArray(size: Int): Array<DatabaseCityDto?> = arrayOfNulls(size)
        }
    }
}
