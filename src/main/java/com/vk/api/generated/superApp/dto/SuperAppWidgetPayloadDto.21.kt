package com.vk.api.generated.superApp.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.vk.api.generated.vkRun.dto.VkRunBackgroundSyncConfigDto
import com.vk.api.generated.vkRun.dto.VkRunLeaderboardDto

sealed class SuperAppWidgetPayloadDto : Parcelable {
    data class SuperAppWidgetVkRunDto(
        @SerializedName("title")
        val title: String,
        @SerializedName("header_icon")
        val headerIcon: List<SuperAppUniversalWidgetImageItemDto>? = null,
        @SerializedName("app_id")
        val appId: Int? = null,
        @SerializedName("step_count")
        val stepCount: Int? = null,
        @SerializedName("step_count_text")
        val stepCountText: String? = null,
        @SerializedName("km_count")
        val kmCount: Float? = null,
        @SerializedName("km_count_text")
        val kmCountText: String? = null,
        @SerializedName("leaderboard")
        val leaderboard: VkRunLeaderboardDto? = null,
        @SerializedName("background_sync_config")
        val backgroundSyncConfig: VkRunBackgroundSyncConfigDto? = null,
        @SerializedName("extra")
        val extra: SuperAppWidgetVkRunExtraDto? = null,
        @SerializedName("new_user_content")
        val newUserContent: SuperAppWidgetVkRunNewUserContentDto? = null,
        @SerializedName("track_code")
        val trackCode: String? = null,
        @SerializedName("webview_url")
        val webviewUrl: String? = null,
        @SerializedName("accessibility")
        val accessibility: SuperAppAccessibilityDto? = null,
        @SerializedName("additional_header_icon")
        val additionalHeaderIcon: SuperAppUniversalWidgetAdditionalHeaderIconDto? = null,
        @SerializedName("header_right_type")
        val headerRightType: SuperAppUniversalWidgetHeaderRightTypeDto? = null,
        @SerializedName("weight")
        val weight: Float? = null,
        @SerializedName("type")
        val type: SuperAppWidgetPayloadTypesDto? = null,
    ) : SuperAppWidgetPayloadDto() {
        // No special contents, such as file descriptors, are reported for this object.
        override fun describeContents(): Int = 0

        // Nullable values are preceded by a presence flag: 0 for null, 1 otherwise.
        override fun writeToParcel(out: Parcel, flags: Int): Unit = with(out) {
            // title has no presence flag because it is non-null. The reader's !! throws if a null
            // string arrives here.
            writeString(title)
            if (headerIcon == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The list is written as flag, size, then each item. Two icons give 1, 2, item,
                // item. An empty list gives 1, 0 and reads back as an empty list, not null.
                writeInt(headerIcon.size)
                for (item in headerIcon) {
                    item.writeToParcel(this, flags)
                }
            }
            if (appId == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(appId)
            }
            if (stepCount == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(stepCount)
            }
            // String fields carry no flag of their own, since writeString accepts null and
            // readString returns it.
            writeString(stepCountText)
            if (kmCount == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeFloat(kmCount)
            }
            writeString(kmCountText)
            if (leaderboard == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // Nested DTOs get the same flags and write their fields inline. Their creators
                // must consume exactly what they wrote, or the fields after them misalign.
                leaderboard.writeToParcel(this, flags)
            }
            if (backgroundSyncConfig == null) {
                writeInt(0)
            } else {
                writeInt(1)
                backgroundSyncConfig.writeToParcel(this, flags)
            }
            if (extra == null) {
                writeInt(0)
            } else {
                writeInt(1)
                extra.writeToParcel(this, flags)
            }
            if (newUserContent == null) {
                writeInt(0)
            } else {
                writeInt(1)
                newUserContent.writeToParcel(this, flags)
            }
            writeString(trackCode)
            writeString(webviewUrl)
            if (accessibility == null) {
                writeInt(0)
            } else {
                writeInt(1)
                accessibility.writeToParcel(this, flags)
            }
            if (additionalHeaderIcon == null) {
                writeInt(0)
            } else {
                writeInt(1)
                additionalHeaderIcon.writeToParcel(this, flags)
            }
            if (headerRightType == null) {
                writeInt(0)
            } else {
                writeInt(1)
                headerRightType.writeToParcel(this, flags)
            }
            if (weight == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeFloat(weight)
            }
            if (type == null) {
                writeInt(0)
            } else {
                writeInt(1)
                type.writeToParcel(this, flags)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SuperAppWidgetVkRunDto> = SuperAppWidgetVkRunDtoCreator()
        }

        class SuperAppWidgetVkRunDtoCreator : Parcelable.Creator<SuperAppWidgetVkRunDto> {
            override fun createFromParcel(parcel: Parcel): SuperAppWidgetVkRunDto = parcel.run {
                // Arguments are read in exactly the order writeToParcel writes them. A parcel is
                // positional, so reordering or adding a field on one side only breaks every later
                // read.
                SuperAppWidgetVkRunDto(
                    title = readString()!!,
                    headerIcon = if (readInt() == 0) {
                        null
                    } else {
                        val size = readInt()
                        // The capacity comes straight from the parcel, so a negative size makes
                        // the ArrayList constructor throw.
                        val list = ArrayList<SuperAppUniversalWidgetImageItemDto>(size)
                        repeat(size) {
                            list.add(SuperAppUniversalWidgetImageItemDto.CREATOR.createFromParcel(parcel))
                        }
                        list
                    },
                    appId = if (readInt() == 0) null else readInt(),
                    stepCount = if (readInt() == 0) null else readInt(),
                    stepCountText = readString(),
                    kmCount = if (readInt() == 0) null else readFloat(),
                    kmCountText = readString(),
                    leaderboard = if (readInt() == 0) null else VkRunLeaderboardDto.CREATOR.createFromParcel(parcel),
                    backgroundSyncConfig = if (readInt() == 0) null else VkRunBackgroundSyncConfigDto.CREATOR.createFromParcel(parcel),
                    extra = if (readInt() == 0) null else SuperAppWidgetVkRunExtraDto.CREATOR.createFromParcel(parcel),
                    newUserContent = if (readInt() == 0) null else SuperAppWidgetVkRunNewUserContentDto.CREATOR.createFromParcel(parcel),
                    trackCode = readString(),
                    webviewUrl = readString(),
                    accessibility = if (readInt() == 0) null else SuperAppAccessibilityDto.CREATOR.createFromParcel(parcel),
                    additionalHeaderIcon = if (readInt() == 0) null else SuperAppUniversalWidgetAdditionalHeaderIconDto.CREATOR.createFromParcel(parcel),
                    headerRightType = if (readInt() == 0) null else SuperAppUniversalWidgetHeaderRightTypeDto.CREATOR.createFromParcel(parcel),
                    weight = if (readInt() == 0) null else readFloat(),
                    type = if (readInt() == 0) null else SuperAppWidgetPayloadTypesDto.CREATOR.createFromParcel(parcel),
                )
            }

            /**
             * This is used when unparcelling arrays of this type, and every slot starts as null.
             */
            override fun newArray(size: Int): Array<SuperAppWidgetVkRunDto?> = arrayOfNulls(size)
        }
    }
}
