package com.vk.api.generated.superApp.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.vk.api.generated.base.dto.BaseImageDto
import com.vk.api.generated.exploreWidgets.dto.ExploreWidgetsBaseActionDto

/**
 * Each subclass writes its own fields to a Parcel and reads them back through its own CREATOR. The
 * JSON keys come from the SerializedName annotations.
 */
public sealed class SuperAppWidgetPayloadDto : Parcelable {
    /**
     * The three non-null strings are written first. Every nullable field after them is preceded by
     * an int flag: 0 for null, 1 for present.
     */
    public data class SuperAppWidgetMusicDto(
        @SerializedName("title")
        private val title: String,
        @SerializedName("main_text")
        private val mainText: String,
        @SerializedName("link")
        private val link: String,
        @SerializedName("additional_text")
        private val additionalText: String? = null,
        @SerializedName("cover_photos_url")
        private val coverPhotosUrl: List<BaseImageDto>? = null,
        @SerializedName("track_code")
        private val trackCode: String? = null,
        @SerializedName("block_id")
        private val blockId: String? = null,
        @SerializedName("accessibility")
        private val accessibility: SuperAppAccessibilityDto? = null,
        @SerializedName("additional_header_icon")
        private val additionalHeaderIcon: SuperAppUniversalWidgetAdditionalHeaderIconDto? = null,
        @SerializedName("header_right_type")
        private val headerRightType: SuperAppUniversalWidgetHeaderRightTypeDto? = null,
        @SerializedName("weight")
        private val weight: Float? = null,
        @SerializedName("type")
        private val type: SuperAppWidgetPayloadTypesDto? = null,
    ) : SuperAppWidgetPayloadDto() {
        override fun describeContents(): Int = 0
        /**
         * The write order here must match the read order in createFromParcel, field for field. A
         * swapped or missing write shifts every later read onto the wrong bytes.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int): Unit = with(parcel) {
            writeString(title)
            writeString(mainText)
            writeString(link)
            writeString(additionalText)
            // The flag alone marks null, so a null list and an empty list stay distinct. Null
            // writes 0; an empty list writes 1 and then a size of 0.
            if (coverPhotosUrl == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(coverPhotosUrl.size)
                coverPhotosUrl.forEach {
                    // writeParcelable also stores each element's class name. That is why the
                    // reader uses readParcelable with a class loader rather than the BaseImageDto
                    // CREATOR.
                    writeParcelable(it, flags)
                }
            }
            writeString(trackCode)
            writeString(blockId)
            if (accessibility == null) {
                writeInt(0)
            } else {
                writeInt(1)
                accessibility.writeToParcel(parcel, flags)
            }
            if (additionalHeaderIcon == null) {
                writeInt(0)
            } else {
                writeInt(1)
                additionalHeaderIcon.writeToParcel(parcel, flags)
            }
            if (headerRightType == null) {
                writeInt(0)
            } else {
                writeInt(1)
                headerRightType.writeToParcel(parcel, flags)
            }
            // Float has no null value in a Parcel, so the flag carries nullness. For example, a
            // weight of 1.5 writes 1 and then 1.5f.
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
                type.writeToParcel(parcel, flags)
            }
        }

        public companion object {
            /**
             * JvmField exposes CREATOR as a static field, which is where Android looks it up when
             * unparcelling.
             */
            @JvmField
            public val CREATOR: Parcelable.Creator<SuperAppWidgetMusicDto> = object :
                    Parcelable.Creator<SuperAppWidgetMusicDto> {
                // The non-null strings are read with !!, so a parcel holding null in those slots
                // throws NullPointerException here.
                override fun createFromParcel(parcel: Parcel): SuperAppWidgetMusicDto = with(parcel) {
                    SuperAppWidgetMusicDto(
                        title = readString()!!,
                        mainText = readString()!!,
                        link = readString()!!,
                        additionalText = readString(),
                        coverPhotosUrl = when(readInt()) {
                            // Only 0 means absent; any other flag value is taken as present.
                            0 -> null
                            else -> List(readInt()) {
                                readParcelable<BaseImageDto>(SuperAppWidgetMusicDto::class.java.classLoader)
                            } as List<BaseImageDto>
                        },
                        trackCode = readString(),
                        blockId = readString(),
                        accessibility = when(readInt()) {
                            0 -> null
                            else -> SuperAppAccessibilityDto.CREATOR.createFromParcel(parcel)
                        },
                        additionalHeaderIcon = when(readInt()) {
                            0 -> null
                            else -> SuperAppUniversalWidgetAdditionalHeaderIconDto.CREATOR.createFromParcel(parcel)
                        },
                        headerRightType = when(readInt()) {
                            0 -> null
                            else -> SuperAppUniversalWidgetHeaderRightTypeDto.CREATOR.createFromParcel(parcel)
                        },
                        weight = when(readInt()) {
                            0 -> null
                            else -> readFloat()
                        },
                        type = when(readInt()) {
                            0 -> null
                            else -> SuperAppWidgetPayloadTypesDto.CREATOR.createFromParcel(parcel)
                        }
                    )
                }

                // The array starts with every slot null, to be filled by the caller.
                override fun newArray(size: Int): Array<SuperAppWidgetMusicDto?> = arrayOfNulls(size)
            }
        }
    }

    public data class SuperAppWidgetOnboardingPanelDto(
        @SerializedName("icon")
        private val icon: List<SuperAppUniversalWidgetImageItemDto>,
        @SerializedName("title")
        private val title: String,
        @SerializedName("subtitle")
        private val subtitle: String,
        @SerializedName("closable")
        private val closable: Boolean,
        @SerializedName("track_code")
        private val trackCode: String,
        @SerializedName("action")
        private val action: ExploreWidgetsBaseActionDto? = null,
        @SerializedName("accessibility")
        private val accessibility: SuperAppAccessibilityDto? = null,
        @SerializedName("additional_header_icon")
        private val additionalHeaderIcon: SuperAppUniversalWidgetAdditionalHeaderIconDto? = null,
        @SerializedName("header_right_type")
        private val headerRightType: SuperAppUniversalWidgetHeaderRightTypeDto? = null,
        @SerializedName("weight")
        private val weight: Float? = null,
        @SerializedName("type")
        private val type: SuperAppWidgetPayloadTypesDto? = null,
    ) : SuperAppWidgetPayloadDto() {
        override fun describeContents(): Int = 0
        override fun writeToParcel(parcel: Parcel, flags: Int): Unit = with(parcel) {
            // icon is non-null, so it gets no presence flag, only the size. Each item is written
            // inline without a class name, matched by reading through the item CREATOR. An empty
            // list writes just 0 and reads back empty.
            writeInt(icon.size)
            icon.forEach {
                it.writeToParcel(parcel, flags)
            }
            writeString(title)
            writeString(subtitle)
            // The Boolean travels as an int, and the reader treats any nonzero value as true.
            writeInt(if (closable) 1 else 0)
            writeString(trackCode)
            // action has no separate flag because writeParcelable records null itself and
            // readParcelable returns null for it. The stored class name lets a subclass of
            // ExploreWidgetsBaseActionDto come back as that subclass.
            writeParcelable(action, flags)
            if (accessibility == null) {
                writeInt(0)
            } else {
                writeInt(1)
                accessibility.writeToParcel(parcel, flags)
            }
            if (additionalHeaderIcon == null) {
                writeInt(0)
            } else {
                writeInt(1)
                additionalHeaderIcon.writeToParcel(parcel, flags)
            }
            if (headerRightType == null) {
                writeInt(0)
            } else {
                writeInt(1)
                headerRightType.writeToParcel(parcel, flags)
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
                type.writeToParcel(parcel, flags)
            }
        }

        public companion object {
            @JvmField
            public val CREATOR: Parcelable.Creator<SuperAppWidgetOnboardingPanelDto> = object :
                    Parcelable.Creator<SuperAppWidgetOnboardingPanelDto> {
                // The reads below mirror writeToParcel step for step, so any field added or
                // reordered there must change here the same way.
                override fun createFromParcel(parcel: Parcel): SuperAppWidgetOnboardingPanelDto = with(parcel) {
                    SuperAppWidgetOnboardingPanelDto(
                        icon = List(readInt()) {
                            SuperAppUniversalWidgetImageItemDto.CREATOR.createFromParcel(parcel)
                        },
                        title = readString()!!,
                        subtitle = readString()!!,
                        closable = readInt() != 0,
                        trackCode = readString()!!,
                        action = readParcelable(SuperAppWidgetOnboardingPanelDto::class.java.classLoader),
                        accessibility = when(readInt()) {
                            0 -> null
                            else -> SuperAppAccessibilityDto.CREATOR.createFromParcel(parcel)
                        },
                        additionalHeaderIcon = when(readInt()) {
                            0 -> null
                            else -> SuperAppUniversalWidgetAdditionalHeaderIconDto.CREATOR.createFromParcel(parcel)
                        },
                        headerRightType = when(readInt()) {
                            0 -> null
                            else -> SuperAppUniversalWidgetHeaderRightTypeDto.CREATOR.createFromParcel(parcel)
                        },
                        weight = when(readInt()) {
                            0 -> null
                            else -> readFloat()
                        },
                        type = when(readInt()) {
                            0 -> null
                            else -> SuperAppWidgetPayloadTypesDto.CREATOR.createFromParcel(parcel)
                        }
                    )
                }

                override fun newArray(size: Int): Array<SuperAppWidgetOnboardingPanelDto?> = arrayOfNulls(size)
            }
        }
    }

}
