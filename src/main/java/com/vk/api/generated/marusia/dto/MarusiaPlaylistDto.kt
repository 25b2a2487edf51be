/*
 * Describes a playlist: a required track list plus an optional media type, start track, start
 * second, length and tracks type. The parcel layout does not follow the constructor order. It
 * holds the track count and tracks, then the tracks type string, then four flag-prefixed ints for
 * mediaType, seekTrack, seekSecond and length. The generated equals still compares the same six
 * fields, so the custom hashCode stays consistent with it.
 */
package com.vk.api.generated.marusia.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MarusiaPlaylistDto(
    @SerializedName("media_type") val mediaType: Int? = null,
    @SerializedName("seek_track") val seekTrack: Int? = null,
    @SerializedName("seek_second") val seekSecond: Int? = null,
    @SerializedName("length") val length: Int? = null,
    @SerializedName("tracks_type") val tracksType: String? = null,
    @SerializedName("tracks") val tracks: List<MarusiaPlaylistTrackDto>
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MarusiaPlaylistDto> = object : Parcelable.Creator<MarusiaPlaylistDto> {
            override fun createFromParcel(parcel: Parcel): MarusiaPlaylistDto {
                val count = parcel.readInt()
                val tracks = ArrayList<MarusiaPlaylistTrackDto>(count)
                repeat(count) { tracks.add(MarusiaPlaylistTrackDto.CREATOR.createFromParcel(parcel)) }
                // Kotlin evaluates named arguments in the order they are written, so tracksType is
                // read before the four flagged ints, in the same order as writeToParcel even
                // though the constructor lists the fields differently.
                return MarusiaPlaylistDto(tracks = tracks, tracksType = parcel.readString(),
                        mediaType = if (parcel.readInt() == 0) null else parcel.readInt(),
                        seekTrack = if (parcel.readInt() == 0) null else parcel.readInt(),
                        seekSecond = if (parcel.readInt() == 0) null else parcel.readInt(),
                        length = if (parcel.readInt() == 0) null else parcel.readInt())
            }

            override fun newArray(size: Int): Array<MarusiaPlaylistDto?> = arrayOfNulls(size)}
    }

    // Hashed and printed in the order of the serialized fields, not of the constructor.
    override fun hashCode(): Int {
        // Each step multiplies by 31 and adds the next field's hash, using 0 for null. With every
        // optional null, the result is tracks.hashCode() times 31 to the fifth power, and Int
        // overflow wraps.
        var result = tracks.hashCode()
        result = result * 31 + (tracksType?.hashCode() ?: 0)
        result = result * 31 + (mediaType?.hashCode() ?: 0)
        result = result * 31 + (seekTrack?.hashCode() ?: 0)
        result = result * 31 + (seekSecond?.hashCode() ?: 0)
        result = result * 31 + (length?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "MarusiaPlaylistDto(tracks=$tracks, tracksType=$tracksType, mediaType=$mediaType, seekTrack=$seekTrack, " +
            "seekSecond=$seekSecond, length=$length)"

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // Tracks go first, so the reader knows how many nested track layouts to consume before
            // it reaches the scalar fields.
            writeInt(tracks.size)
            tracks.forEach { it.writeToParcel(this, flags) }
            writeString(tracksType)
            // Each optional int is either a lone 0 for null, or 1 followed by the value. For
            // example, seekTrack 3 followed by seekSecond null writes 1, 3, 0.
            mediaType.let { value ->
                if (value == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(value)
                }
            }
            seekTrack.let { value ->
                if (value == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(value)
                }
            }
            seekSecond.let { value ->
                if (value == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(value)
                }
            }
            length.let { value ->
                if (value == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(value)
                }
            }
        }
    }
}
