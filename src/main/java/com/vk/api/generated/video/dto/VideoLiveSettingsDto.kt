/*
 * Holds live-stream settings read by Gson from the JSON keys in the annotations, and moves them
 * between Android components as a Parcelable. writeToParcel writes the fields in declaration order
 * and puts an int presence flag before each nullable value. LiveSettingsCreator reads back that
 * same sequence, so any change to one method must be made in the other too.
 */
package com.vk.api.generated.video.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.vk.api.generated.base.dto.BaseBoolIntDto

/**
 * @param canRewind - Can rewind flag
 * @param isEndless - Is endless flag
 * @param maxDuration - Max duration
 * @param isClipsLive - Clips live
 */
data class VideoLiveSettingsDto(
    @SerializedName("can_rewind")
    private val canRewind: BaseBoolIntDto? = null,
    @SerializedName("is_endless")
    private val isEndless: BaseBoolIntDto? = null,
    @SerializedName("max_duration")
    private val maxDuration: Int? = null,
    @SerializedName("is_clips_live")
    private val isClipsLive: BaseBoolIntDto? = null,
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            // A non-null field is written as flag 1 followed by the nested BaseBoolIntDto's own
            // parcel data; a null field is written as a single 0.
            canRewind?.let {
                writeInt(1)
                it.writeToParcel(this, flags)
            } ?: writeInt(0)
            isEndless?.let {
                writeInt(1)
                it.writeToParcel(this, flags)
            } ?: writeInt(0)
            // A maxDuration of 60 is written as the two ints 1 and 60; a null value is written as
            // 0 alone.
            maxDuration?.let {
                writeInt(1)
                writeInt(it)
            } ?: writeInt(0)
            isClipsLive?.let {
                writeInt(1)
                it.writeToParcel(this, flags)
            } ?: writeInt(0)
        }
    }

    /**
     * No file descriptors are carried, so no content flags are reported.
     */
    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VideoLiveSettingsDto> = LiveSettingsCreator()
    }

    class LiveSettingsCreator : Parcelable.Creator<VideoLiveSettingsDto> {
        /**
         * Each readInt below consumes a presence flag written by writeToParcel. Reading the fields
         * in any other order would misalign every later read.
         */
        override fun createFromParcel(parcel: Parcel) = VideoLiveSettingsDto(
            canRewind = if (parcel.readInt() == 0) {
                null
            } else {
                BaseBoolIntDto.CREATOR.createFromParcel(parcel)
            },
            isEndless = if (parcel.readInt() == 0) {
                null
            } else {
                BaseBoolIntDto.CREATOR.createFromParcel(parcel)
            },
            maxDuration = if (parcel.readInt() == 0) null else parcel.readInt(),
            isClipsLive = if (parcel.readInt() == 0) {
                null
            } else {
                BaseBoolIntDto.CREATOR.createFromParcel(parcel)
            }
        )

        override fun newArray(size: Int): Array<VideoLiveSettingsDto?> =
            arrayOfNulls(size)
    }
}
