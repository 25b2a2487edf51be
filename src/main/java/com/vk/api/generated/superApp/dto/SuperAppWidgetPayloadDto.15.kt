package com.vk.api.generated.superApp.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

sealed class SuperAppWidgetPayloadDto : Parcelable {

    data class SuperAppWidgetExchangeRatesDto(
        @SerializedName("title") private val title: String,
        @SerializedName("header_icon") private val headerIcon: List<SuperAppUniversalWidgetImageItemDto>?,
        @SerializedName("app_id") private val appId: Int?,
        @SerializedName("webview_url") private val webviewUrl: String?,
        @SerializedName("items") private val items: List<SuperAppWidgetExchangeRatesItemDto>?,
        @SerializedName("footer_text") private val footerText: String?,
        @SerializedName("information_webview_url") private val informationWebviewUrl: String?,
        @SerializedName("track_code") private val trackCode: String?,
        @SerializedName("accessibility") private val accessibility: SuperAppAccessibilityDto?,
        @SerializedName("additional_header_icon") private val additionalHeaderIcon: SuperAppUniversalWidgetAdditionalHeaderIconDto?,
        @SerializedName("header_right_type") private val headerRightType: SuperAppUniversalWidgetHeaderRightTypeDto?,
        @SerializedName("weight") private val weight: Float?,
        @SerializedName("type") private val type: SuperAppWidgetPayloadTypesDto?
    ) : SuperAppWidgetPayloadDto() {
        /**
         * The write order is the wire format. createFromParcel reads the fields in exactly this
         * order, so any field that is added, removed or moved here must change there too, or every
         * later field is misread.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(title)
            // Each nullable field that is not a string gets an int marker first: 0 means null, and
            // 1 means the value follows. Strings need no marker because writeString records null
            // itself.
            if (headerIcon == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                // A list is written as the marker, then the count, then each element. Two icons
                // give 1, 2, icon, icon. An empty list gives 1, 0 and reads back as an empty list,
                // not as null.
                dest.writeInt(headerIcon.size)
                for (i in headerIcon) {
                    i.writeToParcel(dest, flags)
                }
            }
            if (appId == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                // appId needs its own marker because writeInt has no way to express null.
                dest.writeInt(appId)
            }
            dest.writeString(webviewUrl)
            if (items == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(items.size)
                for (i in items) {
                    i.writeToParcel(dest, flags)
                }
            }
            dest.writeString(footerText)
            dest.writeString(informationWebviewUrl)
            dest.writeString(trackCode)
            if (accessibility == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                // A nested object writes its fields inline with no length prefix. Reading works
                // only if the nested CREATOR consumes exactly what its writeToParcel produced.
                accessibility.writeToParcel(dest, flags)
            }
            if (additionalHeaderIcon == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                additionalHeaderIcon.writeToParcel(dest, flags)
            }
            if (headerRightType == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                headerRightType.writeToParcel(dest, flags)
            }
            if (weight == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeFloat(weight)
            }
            if (type == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                type.writeToParcel(dest, flags)
            }
        }

        override fun describeContents(): Int = 0

        companion object {
            @Suppress("DEPRECATION")
            @JvmField
            val CREATOR: Parcelable.Creator<SuperAppWidgetExchangeRatesDto> = object :
                Parcelable.Creator<SuperAppWidgetExchangeRatesDto> {
                // title is read with !!, so a parcel whose first string is null throws here
                // instead of building an object.
                override fun createFromParcel(source: Parcel): SuperAppWidgetExchangeRatesDto = SuperAppWidgetExchangeRatesDto(
                    title = source.readString()!!,
                    headerIcon = if (source.readInt() == 0) null else buildList { repeat(source.readInt()) {
                        add(
                        SuperAppUniversalWidgetImageItemDto.CREATOR.createFromParcel(source))
                    } },
                    appId = if (source.readInt() == 0) null else source.readInt(),
                    webviewUrl = source.readString(),
                    items = if (source.readInt() == 0) null else buildList { repeat(source.readInt()) {
                        add(
                        SuperAppWidgetExchangeRatesItemDto.CREATOR.createFromParcel(source))
                    } },
                    footerText = source.readString(),
                    informationWebviewUrl = source.readString(),
                    trackCode = source.readString(),
                    accessibility = if (source.readInt() == 0) null else SuperAppAccessibilityDto.CREATOR.createFromParcel(source),
                    additionalHeaderIcon = if (source.readInt() == 0) null else SuperAppUniversalWidgetAdditionalHeaderIconDto.CREATOR.createFromParcel(source),
                    headerRightType = if (source.readInt() == 0) null else SuperAppUniversalWidgetHeaderRightTypeDto.CREATOR.createFromParcel(source),
                    weight = if (source.readInt() == 0) null else source.readFloat(),
                    type = if (source.readInt() == 0) null else SuperAppWidgetPayloadTypesDto.CREATOR.createFromParcel(source)
                )

                // The array holds only nulls, and the caller fills the slots.
                override fun newArray(size: Int): Array<SuperAppWidgetExchangeRatesDto?> = arrayOfNulls(size)
            }
        }
    }

    data class SuperAppWidgetGamesDto(
        @SerializedName("title") private val title: String,
        @SerializedName("link") private val link: String?,
        @SerializedName("items") private val items: List<SuperAppAppListItemDto>?,
        @SerializedName("track_code") private val trackCode: String?,
        @SerializedName("accessibility") private val accessibility: SuperAppAccessibilityDto?,
        @SerializedName("additional_header_icon") private val additionalHeaderIcon: SuperAppUniversalWidgetAdditionalHeaderIconDto?,
        @SerializedName("header_right_type") private val headerRightType: SuperAppUniversalWidgetHeaderRightTypeDto?,
        @SerializedName("weight") private val weight: Float?,
        @SerializedName("type") private val type: SuperAppWidgetPayloadTypesDto?
    ) : SuperAppWidgetPayloadDto() {
        /**
         * The same layout applies here: strings are written directly, and every other nullable
         * field gets a 0/1 marker. Any change in order must be mirrored in createFromParcel below.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(title)
            dest.writeString(link)
            if (items == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(items.size)
                for (i in items) {
                    i.writeToParcel(dest, flags)
                }
            }
            dest.writeString(trackCode)
            if (accessibility == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                accessibility.writeToParcel(dest, flags)
            }
            if (additionalHeaderIcon == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                additionalHeaderIcon.writeToParcel(dest, flags)
            }
            if (headerRightType == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                headerRightType.writeToParcel(dest, flags)
            }
            if (weight == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeFloat(weight)
            }
            if (type == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                type.writeToParcel(dest, flags)
            }
        }

        override fun describeContents(): Int = 0

        companion object {
            @Suppress("DEPRECATION")
            @JvmField
            val CREATOR: Parcelable.Creator<SuperAppWidgetGamesDto> = object : Parcelable.Creator<SuperAppWidgetGamesDto> {
                // The reads follow writeToParcel field for field. title is again required and
                // throws if null.
                override fun createFromParcel(source: Parcel): SuperAppWidgetGamesDto = SuperAppWidgetGamesDto(
                    title = source.readString()!!,
                    link = source.readString(),
                    items = if (source.readInt() == 0) null else buildList { repeat(source.readInt()) {
                        add(
                        SuperAppAppListItemDto.CREATOR.createFromParcel(source))
                    } },
                    trackCode = source.readString(),
                    accessibility = if (source.readInt() == 0) null else SuperAppAccessibilityDto.CREATOR.createFromParcel(source),
                    additionalHeaderIcon = if (source.readInt() == 0) null else SuperAppUniversalWidgetAdditionalHeaderIconDto.CREATOR.createFromParcel(source),
                    headerRightType = if (source.readInt() == 0) null else SuperAppUniversalWidgetHeaderRightTypeDto.CREATOR.createFromParcel(source),
                    weight = if (source.readInt() == 0) null else source.readFloat(),
                    type = if (source.readInt() == 0) null else SuperAppWidgetPayloadTypesDto.CREATOR.createFromParcel(source)
                )

                override fun newArray(size: Int): Array<SuperAppWidgetGamesDto?> = arrayOfNulls(size)
            }
        }
    }

}
