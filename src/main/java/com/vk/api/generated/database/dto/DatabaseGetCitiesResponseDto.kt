/*
 * Wraps a page of cities from JSON as a count plus a list of DatabaseCityDto items. The list is
 * flattened by hand into a size followed by each city's own fields, and CREATOR rebuilds it by
 * calling the city CREATOR that many times.
 */
package com.vk.api.generated.database.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DatabaseGetCitiesResponseDto(
    @SerializedName("count")
    val count: Int,
    @SerializedName("items")
    val items: List<DatabaseCityDto>
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            // count is written as received and is not derived from items, so it can differ from
            // the list length.
            writeInt(count)
            // Size first, then every item in place
            writeInt(items.size)
            for (item in items) {
                // Items are written without class names, so the reader must already know they are
                // DatabaseCityDto.
                item.writeToParcel(out, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DatabaseGetCitiesResponseDto> {
            override fun createFromParcel(parcel: Parcel): DatabaseGetCitiesResponseDto {
                val count = parcel.readInt()
                val itemsSize = parcel.readInt()
                val items = ArrayList<DatabaseCityDto>(itemsSize)
                var i = 0
                // Reads exactly itemsSize cities. For a size of 3 the city reader runs three times
                // and leaves the parcel just after the third city.
                while (i != itemsSize) {
                    items.add(DatabaseCityDto.CREATOR.createFromParcel(parcel))
                    i++
                }
                return DatabaseGetCitiesResponseDto(
                    count = count,
                    items = items
                )
            }

            override fun newArray(size: Int): Array<DatabaseGetCitiesResponseDto?> = arrayOfNulls(size)
        }
    }
}
