/*
 * Response holding the poll total, the poll list and optional poll settings. The parcel holds the
 * count, then the items size followed by each poll, then a 0/1 flag for config and, when the flag
 * is 1, the config's own fields. createFromParcel reads the same sequence.
 */
package com.vk.api.generated.uxpolls.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UxpollsGetResponseDto(
    /**
     * Total number of polls.
     */
    @SerializedName("count")
    val count: Int,

    /**
     * List of polls.
     */
    @SerializedName("items")
    val items: List<UxpollsPollDto>,

    /**
     * Poll settings.
     */
    @SerializedName("config")
    val config: UxpollsConfigDto? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // count is stored apart from the list size, so the two values need not match.
            writeInt(count)
            // items is non-null, so only its size is written, with no presence flag.
            with(items) {
                writeInt(size)
                forEach {
                    it.writeToParcel(dest, flags)
                }
            }
            with(config) {
                if (this == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    this.writeToParcel(dest, flags)
                }
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<UxpollsGetResponseDto> {
        override fun createFromParcel(parcel: Parcel): UxpollsGetResponseDto {
            val count = parcel.readInt()
            // The range bound readInt() is evaluated once before the loop, so it reads exactly the
            // size written above; a size of 0 gives an empty list.
            val items = mutableListOf<UxpollsPollDto>().also { list ->
                for (i in 0 until parcel.readInt()) {
                    val value = UxpollsPollDto.CREATOR.createFromParcel(parcel)
                    list.add(value)
                }
            }
            return UxpollsGetResponseDto(
                count = count,
                items = items,
                config = parcel.readInt().takeIf { it != 0 }?.let {
                    UxpollsConfigDto.CREATOR.createFromParcel(parcel)
                }
            )
        }

        override fun newArray(size: Int): Array<UxpollsGetResponseDto?> {
            return arrayOfNulls(size)
        }
    }
}
