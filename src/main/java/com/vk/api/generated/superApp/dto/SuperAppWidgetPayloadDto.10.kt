package com.vk.api.generated.superApp.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * No subclass's writeToParcel writes a tag naming the subclass, so a reader must already know
 * which subclass CREATOR to use.
 */
sealed class SuperAppWidgetPayloadDto : Parcelable {

    data class SuperAppWidgetAdsEasyPromoteDto(
        @SerializedName("title")
        val title: String,
        @SerializedName("description")
        val description: String? = null,
        @SerializedName("track_code")
        val trackCode: String? = null,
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
        /**
         * Returns 0 because no field holds a file descriptor.
         */
        override fun describeContents(): Int = 0

        // Each nullable value is preceded by a presence flag: 0 for null, 1 otherwise.
        override fun writeToParcel(out: android.os.Parcel, flags: Int) {
            out.writeString(title)
            // writeString records null by itself, so the optional strings need no separate
            // presence flag.
            out.writeString(description)
            out.writeString(trackCode)
            if (accessibility == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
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

        companion object {

            @JvmField
            val CREATOR: android.os.Parcelable.Creator<SuperAppWidgetAdsEasyPromoteDto> =
                object : android.os.Parcelable.Creator<SuperAppWidgetAdsEasyPromoteDto> {
                    // Arguments are read by position in the exact order writeToParcel wrote them.
                    // Adding, dropping or reordering a field on one side alone shifts every later
                    // read. The !! on title throws if a null string marker is read there.
                    override fun createFromParcel(parcel: android.os.Parcel): SuperAppWidgetAdsEasyPromoteDto = SuperAppWidgetAdsEasyPromoteDto(
                        parcel.readString()!!,
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else SuperAppAccessibilityDto.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else SuperAppUniversalWidgetAdditionalHeaderIconDto.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else SuperAppUniversalWidgetHeaderRightTypeDto.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else parcel.readFloat(),
                        if (parcel.readInt() == 0) null else SuperAppWidgetPayloadTypesDto.CREATOR.createFromParcel(parcel),
                    )

                    // Returns an array of the requested size with every slot null, as the Creator
                    // contract expects.
                    override fun newArray(size: Int): Array<SuperAppWidgetAdsEasyPromoteDto?> = arrayOfNulls(size)
                }
        }
    }

    data class SuperAppWidgetAfishaDto(
        @SerializedName("title")
        val title: String,
        @SerializedName("app_id")
        val appId: Int? = null,
        @SerializedName("webview_url")
        val webviewUrl: String? = null,
        @SerializedName("items")
        val items: List<SuperAppWidgetAfishaEventDto>? = null,
        @SerializedName("footer_text")
        val footerText: SuperAppWidgetAfishaFooterTextDto? = null,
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
        /**
         * Returns 0 because no field holds a file descriptor.
         */
        override fun describeContents(): Int = 0

        // Each nullable value is preceded by a presence flag: 0 for null, 1 otherwise.
        override fun writeToParcel(out: android.os.Parcel, flags: Int) {
            out.writeString(title)
            if (appId == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(appId)
            }
            out.writeString(webviewUrl)
            // The layout is flag, count, then each element. Two events give 1, 2, event, event. An
            // empty list gives 1, 0 and reads back as an empty list, not null.
            if (items == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(items.size)
                items.forEach {
                    it.writeToParcel(out, flags)
                }
            }
            if (footerText == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                footerText.writeToParcel(out, flags)
            }
            if (accessibility == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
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

        companion object {

            @JvmField
            val CREATOR: android.os.Parcelable.Creator<SuperAppWidgetAfishaDto> =
                object : android.os.Parcelable.Creator<SuperAppWidgetAfishaDto> {
                    // The reads must follow the write order exactly. Any nonzero flag counts as
                    // present, though writeToParcel only ever writes 1.
                    override fun createFromParcel(parcel: android.os.Parcel): SuperAppWidgetAfishaDto = SuperAppWidgetAfishaDto(
                        parcel.readString()!!,
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else run {
                            val result = ArrayList<SuperAppWidgetAfishaEventDto>()
                            // This count must be the size written just before the elements. Each
                            // element then consumes its own data through its CREATOR.
                            repeat(parcel.readInt()) {
                                result.add(SuperAppWidgetAfishaEventDto.CREATOR.createFromParcel(parcel))
                            }
                            result
                        },
                        if (parcel.readInt() == 0) null else SuperAppWidgetAfishaFooterTextDto.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else SuperAppAccessibilityDto.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else SuperAppUniversalWidgetAdditionalHeaderIconDto.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else SuperAppUniversalWidgetHeaderRightTypeDto.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else parcel.readFloat(),
                        if (parcel.readInt() == 0) null else SuperAppWidgetPayloadTypesDto.CREATOR.createFromParcel(parcel),
                    )

                    override fun newArray(size: Int): Array<SuperAppWidgetAfishaDto?> = arrayOfNulls(size)
                }
        }
    }
}
