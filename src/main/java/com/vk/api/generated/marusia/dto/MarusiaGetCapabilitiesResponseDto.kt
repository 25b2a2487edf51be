/*
 * Carries the capabilities answer in two forms, an optional string and an optional list of
 * MarusiaCapability2ItemDto, and either may be absent. The parcel holds the string, then a
 * presence flag for the list, then, when the flag is 1, the list size and each item. Reading
 * mirrors that order, so any change to writeToParcel needs the same change in createFromParcel.
 */
package com.vk.api.generated.marusia.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MarusiaGetCapabilitiesResponseDto(
    @SerializedName("capabilities") val capabilities: String? = null,
    @SerializedName("capabilities2") val capabilities2: List<MarusiaCapability2ItemDto>? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MarusiaGetCapabilitiesResponseDto> =
            object : Parcelable.Creator<MarusiaGetCapabilitiesResponseDto> {
                override fun createFromParcel(parcel: Parcel): MarusiaGetCapabilitiesResponseDto {
                    // The result may be null, which matches the nullable capabilities field.
                    val capabilities = parcel.readString()
                    // A 0 flag restores a null list. An empty list is written as 1, 0 and reads
                    // back as empty, so null and empty stay distinct.
                    val capabilities2 = if (parcel.readInt() == 0) {
                        null
                    } else {
                        val count = parcel.readInt()
                        val list = ArrayList<MarusiaCapability2ItemDto>(count)
                        repeat(count) { list.add(MarusiaCapability2ItemDto.CREATOR.createFromParcel(parcel)) }
                        list
                    }
                    return MarusiaGetCapabilitiesResponseDto(capabilities = capabilities, capabilities2 = capabilities2)
                }

                override fun newArray(size: Int): Array<MarusiaGetCapabilitiesResponseDto?> = arrayOfNulls(size)}
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(capabilities)
            capabilities2.let { value ->
                if (value == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(value.size)
                    value.forEach { it.writeToParcel(this, flags) }
                }
            }
        }
    }
}
