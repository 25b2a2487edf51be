package com.vk.api.generated.superApp.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

sealed class SuperAppWidgetPayloadDto : Parcelable {
    data class SuperAppUniversalWidgetTypeCounterPayloadDto(
        /**
         * стиль контейнера
         */
        @SerializedName("root_style")
        val rootStyle: SuperAppUniversalWidgetTypeCounterRootStyleDto,
        /**
         * элементы виджета
         */
        @SerializedName("items")
        val items: List<SuperAppUniversalWidgetTypeCounterItemDto>? = null,
        /**
         * событие при нажатии на элемент виджета
         */
        @SerializedName("action")
        val action: SuperAppUniversalWidgetActionDto? = null,
        /**
         * футер виджета
         */
        @SerializedName("footer")
        val footer: SuperAppUniversalWidgetFooterDto? = null,
        @SerializedName("updated_time")
        val updatedTime: SuperAppUniversalWidgetUpdatedTimeDto? = null,
        @SerializedName("track_code")
        val trackCode: String? = null,
        @SerializedName("accessibility")
        val accessibility: SuperAppAccessibilityDto? = null,
        @SerializedName("weight")
        val weight: Float? = null,
        /**
         * тип виджета
         */
        @SerializedName("type")
        val type: TypeDto? = null,
        @SerializedName("state")
        val state: String? = null,
        /**
         * Заголовок виджета
         */
        @SerializedName("header_title")
        val headerTitle: String? = null,
        /**
         * Доп. заголовок описывающий иконки
         */
        @SerializedName("additional_header")
        val additionalHeader: String? = null,
        @SerializedName("additional_header_icon")
        val additionalHeaderIcon: SuperAppUniversalWidgetAdditionalHeaderIconDto? = null,
        @SerializedName("header_right_type")
        val headerRightType: SuperAppUniversalWidgetHeaderRightTypeDto? = null,
        @SerializedName("header_icon")
        val headerIcon: List<SuperAppUniversalWidgetImageItemDto>? = null
    ) : SuperAppWidgetPayloadDto() {
        override fun describeContents(): Int = 0

        // Must compare the same fields that hashCode folds in. Adding a property means updating
        // equals, hashCode, writeToParcel and CREATOR together.
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SuperAppUniversalWidgetTypeCounterPayloadDto) return false
            if (this.rootStyle != other.rootStyle) return false
            if (this.items != other.items) return false
            if (this.action != other.action) return false
            if (this.footer != other.footer) return false
            if (this.updatedTime != other.updatedTime) return false
            if (this.trackCode != other.trackCode) return false
            if (this.accessibility != other.accessibility) return false
            // compared as objects, not by IEEE float rules
            if ((this.weight as Any?) != (other.weight as Any?)) return false
            if (this.type != other.type) return false
            if (this.state != other.state) return false
            if (this.headerTitle != other.headerTitle) return false
            if (this.additionalHeader != other.additionalHeader) return false
            if (this.additionalHeaderIcon != other.additionalHeaderIcon) return false
            if (this.headerRightType != other.headerRightType) return false
            if (this.headerIcon != other.headerIcon) return false
            return true
        }

        override fun hashCode(): Int {
            // Each field is folded in with multiplier 31, and a null field counts as 0. With only
            // rootStyle set (hash h), the result is h·31^14, wrapping on Int overflow.
            var result = rootStyle.hashCode()
            result = 31 * result + (items?.hashCode() ?: 0)
            result = 31 * result + (action?.hashCode() ?: 0)
            result = 31 * result + (footer?.hashCode() ?: 0)
            result = 31 * result + (updatedTime?.hashCode() ?: 0)
            result = 31 * result + (trackCode?.hashCode() ?: 0)
            result = 31 * result + (accessibility?.hashCode() ?: 0)
            // Float.hashCode agrees with the boxed comparison in equals, so instances equal there
            // also hash equal.
            result = 31 * result + (weight?.hashCode() ?: 0)
            result = 31 * result + (type?.hashCode() ?: 0)
            result = 31 * result + (state?.hashCode() ?: 0)
            result = 31 * result + (headerTitle?.hashCode() ?: 0)
            result = 31 * result + (additionalHeader?.hashCode() ?: 0)
            result = 31 * result + (additionalHeaderIcon?.hashCode() ?: 0)
            result = 31 * result + (headerRightType?.hashCode() ?: 0)
            result = 31 * result + (headerIcon?.hashCode() ?: 0)
            return result
        }

        // Parcel data carries no field names. Every value here must be written in exactly the
        // order createFromParcel reads it, or every later field is misread.
        override fun writeToParcel(out: Parcel, flags: Int) {
            // rootStyle is non-null, so it is written first with no presence flag.
            rootStyle.writeToParcel(out, flags)
            // Each nullable non-string field is preceded by 1 if present or 0 if null. The reader
            // checks this int before reading the value.
            if (items == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                // The size follows the presence flag, so an empty list round-trips as an empty
                // list (flag 1, size 0) rather than null (flag 0).
                out.writeInt(items.size)
                for (item in items) {
                    item.writeToParcel(out, flags)
                }
            }
            // writeParcelable stores the class name and handles null itself, so action and footer
            // need no 0/1 flag. The reader must pass a class loader that can resolve those
            // classes.
            out.writeParcelable(action, flags)
            out.writeParcelable(footer, flags)
            if (updatedTime == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                updatedTime.writeToParcel(out, flags)
            }
            // writeString encodes null itself, so strings need no presence flag.
            out.writeString(trackCode)
            if (accessibility == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                accessibility.writeToParcel(out, flags)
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
            out.writeString(state)
            out.writeString(headerTitle)
            out.writeString(additionalHeader)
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
            if (headerIcon == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(headerIcon.size)
                for (icon in headerIcon) {
                    icon.writeToParcel(out, flags)
                }
            }
        }

        /**
         * тип виджета
         */
        enum class TypeDto(
            val value: String
        ) : Parcelable {
            /**
             * Gson maps the JSON value "universal_counter" to this constant.
             */
            @SerializedName("universal_counter")
            UNIVERSAL_COUNTER("universal_counter");

            override fun describeContents(): Int = 0

            override fun writeToParcel(out: Parcel, flags: Int) {
                // The constant is written by name and read back with valueOf. Renaming a constant
                // breaks parcels written with the old name, and an unknown or null name throws on
                // read.
                out.writeString(name)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<TypeDto> = object : Parcelable.Creator<TypeDto> {
                    override fun createFromParcel(parcel: Parcel): TypeDto = valueOf(parcel.readString()!!)

                    override fun newArray(size: Int): Array<TypeDto?> = arrayOfNulls(size)
                }
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SuperAppUniversalWidgetTypeCounterPayloadDto> = object : Parcelable.Creator<SuperAppUniversalWidgetTypeCounterPayloadDto> {
                override fun createFromParcel(parcel: Parcel): SuperAppUniversalWidgetTypeCounterPayloadDto {
                    // Reads fields in writeToParcel order. Each nested CREATOR consumes exactly
                    // the bytes its writeToParcel produced, so the next read starts at the right
                    // position.
                    return SuperAppUniversalWidgetTypeCounterPayloadDto(rootStyle =
                        SuperAppUniversalWidgetTypeCounterRootStyleDto.CREATOR.createFromParcel(parcel)
                        , items =
                        if (parcel.readInt() == 0) null else ArrayList<SuperAppUniversalWidgetTypeCounterItemDto>().apply {
                            // The loop runs once per element count written by writeToParcel. A
                            // count of 0 yields an empty list.
                            repeat(parcel.readInt()) {
                                add(SuperAppUniversalWidgetTypeCounterItemDto.CREATOR.createFromParcel(parcel))
                            }
                        }, action = parcel.readParcelable(SuperAppUniversalWidgetTypeCounterPayloadDto::class.java.classLoader),
                    footer = parcel.readParcelable(SuperAppUniversalWidgetTypeCounterPayloadDto::class.java.classLoader),
                    updatedTime = if (parcel.readInt() == 0) null else SuperAppUniversalWidgetUpdatedTimeDto.CREATOR.createFromParcel(parcel),
                    trackCode = parcel.readString(), accessibility = if (parcel.readInt() == 0) null else SuperAppAccessibilityDto.CREATOR.createFromParcel(parcel),
                    weight = if (parcel.readInt() == 0) null else parcel.readFloat(), type = if
                    (parcel.readInt() == 0) null else TypeDto.CREATOR.createFromParcel(parcel)
                    , state = parcel.readString(), headerTitle = parcel.readString(),
                    additionalHeader = parcel.readString(), additionalHeaderIcon = if
                    (parcel.readInt() == 0) null else SuperAppUniversalWidgetAdditionalHeaderIconDto.CREATOR.createFromParcel(parcel)
                    , headerRightType = if (parcel.readInt() == 0) null else SuperAppUniversalWidgetHeaderRightTypeDto.CREATOR
                    .createFromParcel(parcel),
                    headerIcon = if (parcel.readInt() == 0) null else ArrayList<SuperAppUniversalWidgetImageItemDto>().apply {
                        repeat(parcel.readInt()) {
                            add(SuperAppUniversalWidgetImageItemDto.CREATOR.createFromParcel(parcel))
                        }
                    })
                }

                override fun newArray(size: Int): Array<SuperAppUniversalWidgetTypeCounterPayloadDto?> = arrayOfNulls(size)
            }

        }
    }
}
