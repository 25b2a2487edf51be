/*
 * Wraps the list of suggestions from the server and makes it Parcelable as a count, followed by
 * each MarusiaSuggestDto in that class's own layout.
 */
package com.vk.api.generated.marusia.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MarusiaGetSuggestsResponseDto(@SerializedName("items") val items: List<MarusiaSuggestDto>) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MarusiaGetSuggestsResponseDto> =
            object : Parcelable.Creator<MarusiaGetSuggestsResponseDto> {
                override fun createFromParcel(parcel: Parcel): MarusiaGetSuggestsResponseDto {
                    // The count written first decides how many nested items are read. If it
                    // differed from what writeToParcel wrote, every later read from the parcel
                    // would be shifted.
                    val count = parcel.readInt()
                    val items = ArrayList<MarusiaSuggestDto>(count)
                    repeat(count) { items.add(MarusiaSuggestDto.CREATOR.createFromParcel(parcel)) }
                    return MarusiaGetSuggestsResponseDto(items = items)
                }

                override fun newArray(size: Int): Array<MarusiaGetSuggestsResponseDto?> = arrayOfNulls(size)}
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeInt(items.size)
            items.forEach { it.writeToParcel(this, flags) }
        }
    }
}
