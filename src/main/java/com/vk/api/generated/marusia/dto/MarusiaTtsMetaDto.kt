/*
 * Carries title, artist, duration, url and an optional album for a TTS meta entry from JSON into
 * an object, and moves it across Android parcels. Gson fills the fields by their serialized names.
 * writeToParcel and CREATOR.createFromParcel must agree field by field: strings go first-class
 * through writeString, while the nullable Int and album are each preceded by an int presence flag.
 * Any change to field order on one side must be mirrored on the other, or every later read is
 * shifted.
 */
package com.vk.api.generated.marusia.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.vk.api.generated.audio.dto.AudioAudioAlbumDto

data class MarusiaTtsMetaDto(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("artist")
    val artist: String? = null,
    @SerializedName("duration")
    val duration: Int? = null,
    @SerializedName("url")
    val url: String? = null,
    @SerializedName("album")
    val album: AudioAudioAlbumDto? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Write order is title, artist, duration, url, album, and createFromParcel reads in exactly
     * this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(artist)
        // Parcel has no nullable int, so a 0 flag stands for null; duration = 180 is written as 1
        // then 180.
        if (duration == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(duration)
        }
        parcel.writeString(url)
        if (album == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The album's fields are written inline after the flag, so they are read back through
            // AudioAudioAlbumDto.CREATOR rather than by class name.
            album.writeToParcel(parcel, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MarusiaTtsMetaDto> = object : Parcelable.Creator<MarusiaTtsMetaDto> {
            override fun createFromParcel(parcel: Parcel): MarusiaTtsMetaDto = MarusiaTtsMetaDto(
                title = parcel.readString(),
                artist = parcel.readString(),
                duration = when (parcel.readInt()) {
                    // A flag of 0 means no value follows, so the duration int is read only when
                    // the flag is nonzero.
                    0 -> null
                    else -> parcel.readInt()
                },
                url = parcel.readString(),
                album = when (parcel.readInt()) {
                    0 -> null
                    else -> AudioAudioAlbumDto.CREATOR.createFromParcel(parcel)
                }
            )

            override fun newArray(size: Int): Array<MarusiaTtsMetaDto?> = arrayOfNulls(size)
        }
    }
}
