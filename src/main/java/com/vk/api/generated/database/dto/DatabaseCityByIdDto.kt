/*
 * Holds a city id and title from JSON and writes them to a Parcel as an int and then a string,
 * which CREATOR reads back in the same order.
 */
package com.vk.api.generated.database.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DatabaseCityByIdDto(
    @SerializedName("id")
    val id: Int,
    @SerializedName("title")
    val title: String
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeInt(id)
            writeString(title)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DatabaseCityByIdDto> {
            // The title is read back with a non-null assertion, so a null string in that slot
            // throws NullPointerException.
            override fun createFromParcel(parcel: Parcel): DatabaseCityByIdDto = DatabaseCityByIdDto(
                id = parcel.readInt(),
                title = parcel.readString()!!
            )

            override fun newArray(size: Int): Array<DatabaseCityByIdDto?> = arrayOfNulls(size)
        }
    }
}
