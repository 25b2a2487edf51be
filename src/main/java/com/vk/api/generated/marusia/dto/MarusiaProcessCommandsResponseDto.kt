/*
 * Wraps the single sent flag of a process-commands response and passes it through a Parcel as one
 * int.
 */
package com.vk.api.generated.marusia.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

public data class MarusiaProcessCommandsResponseDto(
    @SerializedName("is_sent")
    private val isSent: Boolean
) : Parcelable {
    public override fun describeContents(): Int = 0

    public override fun writeToParcel(out: Parcel, flags: Int): Unit = with(out) {
        // Stored as an int, with true as 1 and false as 0, so the reader must consume exactly one
        // int.
        writeInt(if (isSent) 1 else 0)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<MarusiaProcessCommandsResponseDto> = object :
            Parcelable.Creator<MarusiaProcessCommandsResponseDto> {
            public override fun createFromParcel(parcel: Parcel): MarusiaProcessCommandsResponseDto =
                MarusiaProcessCommandsResponseDto(parcel.readInt() != 0)

            public override fun newArray(size: Int): Array<MarusiaProcessCommandsResponseDto?> = arrayOfNulls(size)
        }
    }
}
