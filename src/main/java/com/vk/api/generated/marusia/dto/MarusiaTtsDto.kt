/*
 * Describes a text-to-speech result made of an audio URL, meta, a stream id, a streaming flag and
 * optional graphemes. Nested DTOs are written inline through their own writeToParcel and read back
 * through their CREATOR, so both sides must walk the fields in the same order.
 */
package com.vk.api.generated.marusia.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

public data class MarusiaTtsDto(
    @SerializedName("url")
    private val url: String,
    @SerializedName("meta")
    private val meta: MarusiaTtsMetaDto,
    @SerializedName("stream_id")
    private val streamId: String,
    @SerializedName("support_streaming")
    private val supportStreaming: Boolean,
    @SerializedName("graphemes")
    private val graphemes: MarusiaTtsGraphemesDto? = null
) : Parcelable {
    public override fun describeContents(): Int = 0

    public override fun writeToParcel(out: Parcel, flags: Int): Unit = with(out) {
        writeString(url)
        // Written inline with no class header, unlike writeParcelable, so the reader must call
        // MarusiaTtsMetaDto.CREATOR directly at this same position.
        meta.writeToParcel(out, flags)
        writeString(streamId)
        writeInt(if (supportStreaming) 1 else 0)
        // A presence int comes before the optional graphemes: 0 means null and nothing follows it,
        // while 1 means the nested fields follow.
        if (graphemes == null) {
            writeInt(0)
        } else {
            writeInt(1)
            graphemes.writeToParcel(out, flags)
        }
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<MarusiaTtsDto> = object : Parcelable.Creator<MarusiaTtsDto> {
            public override fun createFromParcel(parcel: Parcel): MarusiaTtsDto = MarusiaTtsDto(
                parcel.readString()!!,
                MarusiaTtsMetaDto.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else MarusiaTtsGraphemesDto.CREATOR.createFromParcel(parcel)
            )

            public override fun newArray(size: Int): Array<MarusiaTtsDto?> = arrayOfNulls(size)
        }
    }
}
