package com.vk.api.generated.superApp.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Each subclass writes only its own fields and no marker for which subclass it is, so a reader
 * must already know the concrete type and call that subclass's CREATOR.
 */
sealed class SuperAppWidgetPayloadDto: Parcelable {

    /**
     * @param icon - Иконка
     * @param suggests - Список саджестов
     * @param accessibility - accessibility данные
     */
    data class SuperAppWidgetAssistantDto(
        @SerializedName("icon")
        // Иконка
        private val icon: List<SuperAppUniversalWidgetImageItemDto>? = null,
        @SerializedName("greeting")
        private val greeting: List<SuperAppWidgetAssistantGreetingDto>? = null,
        @SerializedName("suggests")
        // Список саджестов
        private val suggests: List<SuperAppWidgetAssistantSuggestsDto>? = null,
        @SerializedName("accessibility")
        // accessibility данные
        private val accessibility: SuperAppAccessibilityDto? = null,
        @SerializedName("additional_header_icon")
        private val additionalHeaderIcon: SuperAppUniversalWidgetAdditionalHeaderIconDto? = null,
        @SerializedName("header_right_type")
        private val headerRightType: SuperAppUniversalWidgetHeaderRightTypeDto? = null,
        @SerializedName("weight")
        private val weight: Float? = null,
        @SerializedName("type")
        private val type: SuperAppWidgetPayloadTypesDto? = null
    ) : SuperAppWidgetPayloadDto() {
        override fun describeContents(): Int = 0

        // Nullable values are written as a presence flag followed by the value;
        // lists as the flag, their size and then each item.
        override fun writeToParcel(out: Parcel, flags: Int) {
            // An empty list still writes flag 1 and size 0, so it reads back as an empty list, not
            // null. Two icons give 1, 2, icon, icon, while null gives a single 0.
            if (icon != null) {
                out.writeInt(1)
                out.writeInt(icon.size)
                // Items carry no class marker, so the reader must call the matching item CREATOR
                // directly.
                icon.forEach { it.writeToParcel(out, flags) }
            } else {
                out.writeInt(0)
            }
            if (greeting != null) {
                out.writeInt(1)
                out.writeInt(greeting.size)
                greeting.forEach { it.writeToParcel(out, flags) }
            } else {
                out.writeInt(0)
            }
            if (suggests != null) {
                out.writeInt(1)
                out.writeInt(suggests.size)
                suggests.forEach { it.writeToParcel(out, flags) }
            } else {
                out.writeInt(0)
            }
            if (accessibility != null) {
                out.writeInt(1)
                accessibility.writeToParcel(out, flags)
            } else {
                out.writeInt(0)
            }
            if (additionalHeaderIcon != null) {
                out.writeInt(1)
                additionalHeaderIcon.writeToParcel(out, flags)
            } else {
                out.writeInt(0)
            }
            if (headerRightType != null) {
                out.writeInt(1)
                headerRightType.writeToParcel(out, flags)
            } else {
                out.writeInt(0)
            }
            // A weight of 0.5 writes 1 then 0.5, while null writes only 0, so zero and null stay
            // distinct after a round trip.
            if (weight != null) {
                out.writeInt(1)
                out.writeFloat(weight)
            } else {
                out.writeInt(0)
            }
            if (type != null) {
                out.writeInt(1)
                type.writeToParcel(out, flags)
            } else {
                out.writeInt(0)
            }
        }

        /**
         * The companion is named CREATOR so the class exposes the static CREATOR field that Parcel
         * uses to find a Parcelable's creator.
         */
        public companion object CREATOR : Parcelable.Creator<SuperAppWidgetAssistantDto> {
            /**
             * Reads fields in exactly the order writeToParcel writes them: icon, greeting,
             * suggests, accessibility, additionalHeaderIcon, headerRightType, weight, type.
             * Changing a field on one side only shifts every later read and misparses the rest of
             * the parcel.
             */
            public override fun createFromParcel(parcel: Parcel): SuperAppWidgetAssistantDto {
                // Any nonzero flag counts as present, though the writer only emits 1 or 0.
                val iconExists = parcel.readInt() != 0
                val icon = if (!iconExists) {
                    null
                } else {
                    // The size follows the flag directly. A negative size from corrupt data makes
                    // the ArrayList constructor throw.
                    val size = parcel.readInt()
                    ArrayList<SuperAppUniversalWidgetImageItemDto>(size).also { list ->
                        repeat(size) { list.add(SuperAppUniversalWidgetImageItemDto.CREATOR.createFromParcel(parcel)) }
                    }
                }

                val greetingExists = parcel.readInt() != 0
                val greeting = if (!greetingExists) {
                    null
                } else {
                    val size = parcel.readInt()
                    ArrayList<SuperAppWidgetAssistantGreetingDto>(size).also { list ->
                        repeat(size) { list.add(SuperAppWidgetAssistantGreetingDto.CREATOR.createFromParcel(parcel)) }
                    }
                }

                val suggestsExists = parcel.readInt() != 0
                val suggests = if (!suggestsExists) {
                    null
                } else {
                    val size = parcel.readInt()
                    ArrayList<SuperAppWidgetAssistantSuggestsDto>(size).also { list ->
                        repeat(size) { list.add(SuperAppWidgetAssistantSuggestsDto.CREATOR.createFromParcel(parcel)) }
                    }
                }

                val accessibilityExists = parcel.readInt() != 0
                val accessibility = if (!accessibilityExists) {
                   null
                } else {
                    SuperAppAccessibilityDto.CREATOR.createFromParcel(parcel)
                }

                val additionalHeaderIconExists = parcel.readInt() != 0
                val additionalHeaderIcon = if (!additionalHeaderIconExists) {
                   null
                } else {
                    SuperAppUniversalWidgetAdditionalHeaderIconDto.CREATOR.createFromParcel(parcel)
                }

                val headerRightTypeExists = parcel.readInt() != 0
                val headerRightType = if (!headerRightTypeExists) {
                   null
                } else {
                    SuperAppUniversalWidgetHeaderRightTypeDto.CREATOR.createFromParcel(parcel)
                }

                val weightExists = parcel.readInt() != 0
                val weight = if (!weightExists) {
                   null
                } else {
                    parcel.readFloat()
                }

                val typeExists = parcel.readInt() != 0
                val type = if (!typeExists) {
                   null
                } else {
                    SuperAppWidgetPayloadTypesDto.CREATOR.createFromParcel(parcel)
                }

                return SuperAppWidgetAssistantDto(
                    icon = icon,
                    greeting = greeting,
                    suggests = suggests,
                    accessibility = accessibility,
                    additionalHeaderIcon = additionalHeaderIcon,
                    headerRightType = headerRightType,
                    weight = weight,
                    type = type,
                )
            }

            /**
             * Slots start as null for the caller to fill.
             */
            public override fun newArray(size: Int): Array<SuperAppWidgetAssistantDto?> = arrayOfNulls(size)
        }
    }

    /**
     * @param title - Заголовок
     * @param suggests - Список саджестов
     * @param accessibility - accessibility данные
     */
    data class SuperAppWidgetAssistantV2Dto(
        @SerializedName("title")
        // Заголовок
        private val title: String,
        @SerializedName("app_id")
        private val appId: Int,
        @SerializedName("suggests")
        // Список саджестов
        private val suggests: List<SuperAppWidgetAssistantSuggestsDto>,
        @SerializedName("header_icon")
        private val headerIcon: List<SuperAppUniversalWidgetImageItemDto>? = null,
        @SerializedName("track_code")
        private val trackCode: String? = null,
        @SerializedName("accessibility")
        // accessibility данные
        private val accessibility: SuperAppAccessibilityDto? = null,
        @SerializedName("additional_header_icon")
        private val additionalHeaderIcon: SuperAppUniversalWidgetAdditionalHeaderIconDto? = null,
        @SerializedName("header_right_type")
        private val headerRightType: SuperAppUniversalWidgetHeaderRightTypeDto? = null,
        @SerializedName("weight")
        private val weight: Float? = null,
        @SerializedName("type")
        private val type: SuperAppWidgetPayloadTypesDto? = null
    ) : SuperAppWidgetPayloadDto() {
        override fun describeContents(): Int = 0

        /**
         * Order is title, appId, suggests, headerIcon, trackCode, then the flagged objects, weight
         * and type. createFromParcel must read in this same order.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            // title is non-null here, so the string written is never null, which the reader's !!
            // depends on.
            out.writeString(title)
            out.writeInt(appId)
            // The required suggests list has no presence flag, only its size and items.
            out.writeInt(suggests.size)
            suggests.forEach { it.writeToParcel(out, flags) }
            if (headerIcon != null) {
                out.writeInt(1)
                out.writeInt(headerIcon.size)
                headerIcon.forEach { it.writeToParcel(out, flags) }
            } else {
                out.writeInt(0)
            }
            // trackCode takes no presence flag, because Parcel.writeString records null itself and
            // readString returns it.
            out.writeString(trackCode)
            if (accessibility != null) {
                out.writeInt(1)
                accessibility.writeToParcel(out, flags)
            } else {
                out.writeInt(0)
            }
            if (additionalHeaderIcon != null) {
                out.writeInt(1)
                additionalHeaderIcon.writeToParcel(out, flags)
            } else {
                out.writeInt(0)
            }
            if (headerRightType != null) {
                out.writeInt(1)
                headerRightType.writeToParcel(out, flags)
            } else {
                out.writeInt(0)
            }
            if (weight != null) {
                out.writeInt(1)
                out.writeFloat(weight)
            } else {
                out.writeInt(0)
            }
            if (type != null) {
                out.writeInt(1)
                type.writeToParcel(out, flags)
            } else {
                out.writeInt(0)
            }
        }

        public companion object CREATOR : Parcelable.Creator<SuperAppWidgetAssistantV2Dto> {
            public override fun createFromParcel(parcel: Parcel): SuperAppWidgetAssistantV2Dto {
                // Throws if a null string sits at this position, which this class's writer never
                // produces.
                val title = parcel.readString()!!
                val appId = parcel.readInt()
                // No flag precedes this size, matching the writer, so an empty list reads back as
                // empty and never as null.
                val suggestsSize = parcel.readInt()
                val suggests = ArrayList<SuperAppWidgetAssistantSuggestsDto>(suggestsSize).also { list ->
                    repeat(suggestsSize) { list.add(SuperAppWidgetAssistantSuggestsDto.CREATOR.createFromParcel(parcel)) }
                }

                val headerIconExists = parcel.readInt() != 0
                val headerIcon = if (!headerIconExists) {
                   null
                } else {
                    val size = parcel.readInt()
                    ArrayList<SuperAppUniversalWidgetImageItemDto>(size).also { list ->
                        repeat(size) { list.add(SuperAppUniversalWidgetImageItemDto.CREATOR.createFromParcel(parcel)) }
                    }
                }

                // Read without a flag, mirroring writeString, and may be null.
                val trackCode = parcel.readString()
                val accessibilityExists = parcel.readInt() != 0
                val accessibility = if (!accessibilityExists) {
                   null
                } else {
                    SuperAppAccessibilityDto.CREATOR.createFromParcel(parcel)
                }

                val additionalHeaderIconExists = parcel.readInt() != 0
                val additionalHeaderIcon = if (!additionalHeaderIconExists) {
                   null
                } else {
                    SuperAppUniversalWidgetAdditionalHeaderIconDto.CREATOR.createFromParcel(parcel)
                }

                val headerRightTypeExists = parcel.readInt() != 0
                val headerRightType = if (!headerRightTypeExists) {
                   null
                } else {
                    SuperAppUniversalWidgetHeaderRightTypeDto.CREATOR.createFromParcel(parcel)
                }

                val weightExists = parcel.readInt() != 0
                val weight = if (!weightExists) {
                   null
                } else {
                    parcel.readFloat()
                }

                val typeExists = parcel.readInt() != 0
                val type = if (!typeExists) {
                   null
                } else {
                    SuperAppWidgetPayloadTypesDto.CREATOR.createFromParcel(parcel)
                }

                return SuperAppWidgetAssistantV2Dto(
                    title = title,
                    appId = appId,
                    suggests = suggests,
                    headerIcon = headerIcon,
                    trackCode = trackCode,
                    accessibility = accessibility,
                    additionalHeaderIcon = additionalHeaderIcon,
                    headerRightType = headerRightType,
                    weight = weight,
                    type = type,
                )
            }

            public override fun newArray(size: Int): Array<SuperAppWidgetAssistantV2Dto?> = arrayOfNulls(size)
        }
    }

}
