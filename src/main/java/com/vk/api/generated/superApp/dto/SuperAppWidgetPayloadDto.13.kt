package com.vk.api.generated.superApp.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

sealed class SuperAppWidgetPayloadDto : Parcelable {

    data class SuperAppWidgetCovidDynamicDto(
        @SerializedName("title")
        private val title: String,
        @SerializedName("app_id")
        private val appId: Int?,
        @SerializedName("webview_url")
        private val webviewUrl: String?,
        @SerializedName("timeline_dynamic")
        private val timelineDynamic: List<Float>?,
        @SerializedName("total_increase")
        private val totalIncrease: Int?,
        @SerializedName("total_increase_label")
        private val totalIncreaseLabel: String?,
        @SerializedName("local_increase")
        private val localIncrease: Int?,
        @SerializedName("local_increase_label")
        private val localIncreaseLabel: String?,
        @SerializedName("track_code")
        private val trackCode: String?,
        @SerializedName("accessibility")
        private val accessibility: SuperAppAccessibilityDto?,
        @SerializedName("additional_header_icon")
        private val additionalHeaderIcon: SuperAppUniversalWidgetAdditionalHeaderIconDto?,
        @SerializedName("header_right_type")
        private val headerRightType: SuperAppUniversalWidgetHeaderRightTypeDto?,
        @SerializedName("weight")
        private val weight: Float?,
        @SerializedName("type")
        private val type: SuperAppWidgetPayloadTypesDto?
    ) : SuperAppWidgetPayloadDto() {
        /**
         * No file descriptors are written, so no content flags are reported.
         */
        override fun describeContents(): Int = 0

        // Each nullable value is preceded by a presence flag (0 = null, 1 = present).
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(title)
            if (appId == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(appId)
            }
            // writeString encodes null by itself, so nullable strings need no presence flag,
            // unlike the Int, Float, list and nested fields.
            out.writeString(webviewUrl)
            if (timelineDynamic == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                // The list is written as flag, count, then each float. For example, [1.5, 2.0]
                // becomes 1, 2, 1.5f, 2.0f.
                out.writeInt(timelineDynamic.size)
                for (value in timelineDynamic) {
                    out.writeFloat(value)
                }
            }
            if (totalIncrease == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(totalIncrease)
            }
            out.writeString(totalIncreaseLabel)
            if (localIncrease == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(localIncrease)
            }
            out.writeString(localIncreaseLabel)
            out.writeString(trackCode)
            if (accessibility == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                // The nested type writes its own fields. Its CREATOR must consume exactly those
                // before the next flag is read.
                accessibility.writeToParcel(out, flags)
            }
            if (additionalHeaderIcon == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                additionalHeaderIcon.writeToParcel(out, flags)
            }
            if (headerRightType == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                headerRightType.writeToParcel(out, flags)
            }
            if (weight == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeFloat(weight)
            }
            if (type == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                type.writeToParcel(out, flags)
            }
        }

        class Creator : Parcelable.Creator<SuperAppWidgetCovidDynamicDto> {
            /**
             * Reads must follow the exact order and types used in writeToParcel. A field added,
             * removed or reordered on one side shifts every later read.
             */
            override fun createFromParcel(parcel: Parcel): SuperAppWidgetCovidDynamicDto {
                // title is non-null in the constructor, so a null string here throws instead of
                // building the object.
                val title = parcel.readString()!!
                // The first readInt is the presence flag. The value is read only when the flag is
                // non-zero, matching the write side.
                val appId = if (parcel.readInt() == 0) null else parcel.readInt()
                val webviewUrl = parcel.readString()
                val timelineDynamic: ArrayList<Float>?
                if (parcel.readInt() == 0) {
                    timelineDynamic = null
                } else {
                    // The count sizes the ArrayList up front. An empty list comes back as an empty
                    // list, not null.
                    val size = parcel.readInt()
                    timelineDynamic = ArrayList(size)
                    for (index in 0 until size) {
                        timelineDynamic.add(parcel.readFloat())
                    }
                }
                val totalIncrease = if (parcel.readInt() == 0) null else parcel.readInt()
                val totalIncreaseLabel = parcel.readString()
                val localIncrease = if (parcel.readInt() == 0) null else parcel.readInt()
                val localIncreaseLabel = parcel.readString()
                val trackCode = parcel.readString()
                val accessibility = if (parcel.readInt() == 0) null
                    else SuperAppAccessibilityDto.CREATOR.createFromParcel(parcel)
                val additionalHeaderIcon = if (parcel.readInt() == 0) null
                    else SuperAppUniversalWidgetAdditionalHeaderIconDto.CREATOR.createFromParcel(parcel)
                val headerRightType = if (parcel.readInt() == 0) null
                    else SuperAppUniversalWidgetHeaderRightTypeDto.CREATOR.createFromParcel(parcel)
                val weight = if (parcel.readInt() == 0) null else parcel.readFloat()
                val type = if (parcel.readInt() == 0) null
                    else SuperAppWidgetPayloadTypesDto.CREATOR.createFromParcel(parcel)
                return SuperAppWidgetCovidDynamicDto(
                    title, appId,
                    webviewUrl,
                    timelineDynamic,
                    totalIncrease,
                    totalIncreaseLabel,
                    localIncrease,
                    localIncreaseLabel,
                    trackCode,
                    accessibility,
                    additionalHeaderIcon,
                    headerRightType,
                    weight,
                    type,
                )
            }

            override fun newArray(size: Int): Array<SuperAppWidgetCovidDynamicDto?> = arrayOfNulls(size)
        }

        companion object {
            /**
             * Android looks up a static CREATOR field by name, so it must be exposed as a Java
             * field rather than through a getter.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<SuperAppWidgetCovidDynamicDto> = Creator()
        }
    }
}
