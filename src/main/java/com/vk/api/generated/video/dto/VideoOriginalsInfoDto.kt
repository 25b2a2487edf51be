/*
 * Holds the originals info of a video as read by Gson, and parcels it for Android. writeToParcel
 * writes the fields in declaration order. Nullable ints and nested DTOs go behind an int flag of 1
 * or 0, while the owner id and the title rely on the Parcel's own null encoding.
 * OriginalsInfoCreator reads the same sequence back. The nested TypeDto parcels itself by constant
 * name.
 */
package com.vk.api.generated.video.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.vk.api.generated.base.dto.BaseBoolIntDto
import com.vk.dto.common.id.UserId

/**
 * @param type - Originals type
 * @param playlistOwnerId - Originals playlist owner id
 * @param playlistId - Originals playlist id
 * @param title - Originals title
 * @param hideViewsCount - Is original hide views count
 * @param avgDuration - Average duration
 */
data class VideoOriginalsInfoDto(
    @SerializedName("type")
    private val type: TypeDto? = null,
    @SerializedName("playlist_owner_id")
    private val playlistOwnerId: UserId? = null,
    @SerializedName("playlist_id")
    private val playlistId: Int? = null,
    @SerializedName("title")
    private val title: String? = null,
    @SerializedName("hide_views_count")
    private val hideViewsCount: BaseBoolIntDto? = null,
    @SerializedName("avg_duration")
    private val avgDuration: Int? = null,
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            type?.let {
                writeInt(1)
                it.writeToParcel(this, flags)
            } ?: writeInt(0)
            // This field has no presence flag because writeParcelable records null itself. The
            // creator reads it back with readParcelable, using this class's loader.
            writeParcelable(playlistOwnerId, flags)
            playlistId?.let {
                writeInt(1)
                writeInt(it)
            } ?: writeInt(0)
            // writeString also encodes null, so the title needs no flag either.
            writeString(title)
            hideViewsCount?.let {
                writeInt(1)
                it.writeToParcel(this, flags)
            } ?: writeInt(0)
            avgDuration?.let {
                writeInt(1)
                writeInt(it)
            } ?: writeInt(0)
        }
    }

    override fun describeContents(): Int = 0

    /**
     * @param value - trailer
     * @param value - episode
     */
    enum class TypeDto(
        val value: String,
    ) : Parcelable {
        /**
         * The annotation lets Gson map the JSON string "trailer" to this constant.
         */
        @SerializedName("trailer")
        TRAILER("trailer"),

        @SerializedName("episode")
        EPISODE("episode"),
    ;
        /**
         * The constant's name is written, not its value. createFromParcel maps it back with
         * valueOf, so the name written and the name read must match.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(name)
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<TypeDto> = TypeDtoCreator()
        }

        class TypeDtoCreator : Parcelable.Creator<TypeDto> {
            /**
             * valueOf throws IllegalArgumentException for a string that names no constant, and the
             * !! throws if the parcel holds a null string.
             */
            override fun createFromParcel(parcel: Parcel) = valueOf(parcel.readString()!!)

            override fun newArray(size: Int): Array<TypeDto?> =
                arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VideoOriginalsInfoDto> = OriginalsInfoCreator()
    }

    class OriginalsInfoCreator : Parcelable.Creator<VideoOriginalsInfoDto> {
        /**
         * Reads follow the write order exactly. For example, a type of EPISODE reads flag 1, then
         * TypeDto reads "EPISODE" and valueOf returns EPISODE. The owner id and the title are then
         * read without flags.
         */
        override fun createFromParcel(parcel: Parcel) = VideoOriginalsInfoDto(
            type = if (parcel.readInt() == 0) null else TypeDto.CREATOR.createFromParcel(parcel),
            playlistOwnerId = parcel.readParcelable(VideoOriginalsInfoDto::class.java.classLoader),
            playlistId = if (parcel.readInt() == 0) null else parcel.readInt(),
            title = parcel.readString(),
            hideViewsCount = if (parcel.readInt() == 0) {
                null
            } else {
                BaseBoolIntDto.CREATOR.createFromParcel(parcel)
            },
            avgDuration = if (parcel.readInt() == 0) null else parcel.readInt()
        )

        override fun newArray(size: Int): Array<VideoOriginalsInfoDto?> =
            arrayOfNulls(size)
    }
}
