/*
 * Holds one backend command, a required type string and an optional media type, which Gson reads
 * from JSON under the serialized names and which travels between Android components as a
 * Parcelable. The parcel holds the type string, then a presence flag int, then the media type only
 * when the flag is 1, and createFromParcel must read them in that order.
 */
package com.vk.api.generated.marusia.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MarusiaBackendCommandDto(
    @SerializedName("type") val type: String,
    @SerializedName("media_type") val mediaType: Int? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MarusiaBackendCommandDto> =
            object : Parcelable.Creator<MarusiaBackendCommandDto> {
                override fun createFromParcel(parcel: Parcel): MarusiaBackendCommandDto =
                    MarusiaBackendCommandDto(type = parcel.readString()
                            !!, mediaType = if (parcel.readInt() == 0) null else parcel.readInt()
                            )

                override fun newArray(size: Int): Array<MarusiaBackendCommandDto?> = arrayOfNulls(size)}
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(type)
            mediaType.let { value ->
                if (value == null) {
                    // Null is a lone 0 flag. A value of 5 is written as 1, 5, and the reader takes
                    // any nonzero flag as present and reads one more int.
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(value)
                }
            }
        }
    }
}
