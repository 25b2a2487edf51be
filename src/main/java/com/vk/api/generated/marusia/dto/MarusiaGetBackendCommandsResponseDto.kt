/*
 * Wraps the list of backend commands from the server and parcels it as a count, followed by each
 * command in MarusiaBackendCommandDto's own layout. The size int comes first and each element is
 * written and read by the nested class, so a layout change there changes this parcel too.
 */
package com.vk.api.generated.marusia.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MarusiaGetBackendCommandsResponseDto(
    @SerializedName("commands") val commands: List<MarusiaBackendCommandDto>
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MarusiaGetBackendCommandsResponseDto> =
            object : Parcelable.Creator<MarusiaGetBackendCommandsResponseDto> {
                override fun createFromParcel(parcel: Parcel): MarusiaGetBackendCommandsResponseDto {
                    val count = parcel.readInt()
                    // The count sets both the capacity and the number of nested reads. An empty
                    // list writes 0 and reads back as an empty list, never null.
                    val commands = ArrayList<MarusiaBackendCommandDto>(count)
                    repeat(count) { commands.add(MarusiaBackendCommandDto.CREATOR.createFromParcel(parcel)) }
                    return MarusiaGetBackendCommandsResponseDto(commands = commands)
                }

                override fun newArray(size: Int): Array<MarusiaGetBackendCommandsResponseDto?> = arrayOfNulls(size)}
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeInt(commands.size)
            commands.forEach { it.writeToParcel(this, flags) }
        }
    }
}
