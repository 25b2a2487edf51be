package com.vk.api.generated.superApp.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

abstract class SuperAppWidgetPayloadDto : Parcelable {

    data class SuperAppUniversalWidgetTypeGridPayloadDto(
        @SerializedName("root_style")
        private val rootStyle: SuperAppUniversalWidgetTypeGridRootStyleDto,
        @SerializedName("items")
        private val items: List<SuperAppUniversalWidgetImageBlockDto>? = null,
        @SerializedName("action")
        private val action: SuperAppUniversalWidgetActionDto? = null,
        @SerializedName("footer")
        private val footer: SuperAppUniversalWidgetFooterDto? = null,
        @SerializedName("updated_time")
        private val updatedTime: SuperAppUniversalWidgetUpdatedTimeDto? = null,
        @SerializedName("track_code")
        private val trackCode: String? = null,
        @SerializedName("accessibility")
        private val accessibility: SuperAppAccessibilityDto? = null,
        @SerializedName("weight")
        private val weight: Float? = null,
        @SerializedName("type")
        private val type: TypeDto? = null,
        @SerializedName("state")
        private val state: String? = null,
        @SerializedName("header_title")
        private val headerTitle: String? = null,
        @SerializedName("additional_header")
        private val additionalHeader: String? = null,
        @SerializedName("additional_header_icon")
        private val additionalHeaderIcon: SuperAppUniversalWidgetAdditionalHeaderIconDto? = null,
        @SerializedName("header_right_type")
        private val headerRightType: SuperAppUniversalWidgetHeaderRightTypeDto? = null,
        @SerializedName("header_icon")
        private val headerIcon: List<SuperAppUniversalWidgetImageItemDto>? = null,
    ) : SuperAppWidgetPayloadDto() {
        override fun describeContents(): Int = 0

        // Field order here is the wire format and must match the argument order in
        // createFromParcel exactly; any insertion, removal or reorder shifts every later read.
        override fun writeToParcel(out: Parcel, flags: Int) {
            // rootStyle is non-null, so it is written with no presence flag, and createFromParcel
            // reads it first unconditionally.
            rootStyle.writeToParcel(out, flags)
            // Nullable fields get an int flag first: 0 means null and nothing follows, 1 means the
            // value follows.
            if (items == null) {
                out.writeInt(0)
            } else {
                // A list of two blocks is written as 1, 2, then two parcelables; a null list is
                // just a single 0.
                out.writeInt(1)
                out.writeInt(items.size)
                // Each element goes through writeParcelable, which records its class, so the
                // reader uses readParcelable with this class's loader rather than a fixed CREATOR.
                items.forEach { out.writeParcelable(it, flags) }
            }
            // writeParcelable encodes null itself, so action and footer need no separate flag.
            out.writeParcelable(action, flags)
            out.writeParcelable(footer, flags)
            if (updatedTime == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                updatedTime.writeToParcel(out, flags)
            }
            // writeString also encodes null itself, so nullable strings need no flag.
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
                // Unlike items, elements are written without class info, so they must be read back
                // through SuperAppUniversalWidgetImageItemDto.CREATOR.
                headerIcon.forEach { it.writeToParcel(out, flags) }
            }
        }

        enum class TypeDto(val value: String) : Parcelable {
            /**
             * Gson maps the JSON string "universal_grid" to this constant; the parcel form uses
             * the name instead.
             */
            @SerializedName("universal_grid")
            UNIVERSAL_GRID("universal_grid");

            override fun describeContents(): Int = 0

            /**
             * The constant name is stored, not value, so renaming a constant breaks reading
             * parcels written before the rename.
             */
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(name)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<TypeDto> = object : Parcelable.Creator<TypeDto> {
                    // valueOf throws for an unknown name, and `!!` throws if the string was null.
                    override fun createFromParcel(parcel: Parcel): TypeDto = valueOf(parcel.readString()!!)

                    override fun newArray(size: Int): Array<TypeDto?> = arrayOfNulls(size)
                }
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SuperAppUniversalWidgetTypeGridPayloadDto> = object :
                Parcelable.Creator<SuperAppUniversalWidgetTypeGridPayloadDto> {
                override fun createFromParcel(parcel: Parcel): SuperAppUniversalWidgetTypeGridPayloadDto =
                    SuperAppUniversalWidgetTypeGridPayloadDto(
                        SuperAppUniversalWidgetTypeGridRootStyleDto.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else buildList<SuperAppUniversalWidgetImageBlockDto> { repeat(parcel.readInt()) { add(parcel.readParcelable(SuperAppUniversalWidgetTypeGridPayloadDto::class.java.classLoader)) } },
                        parcel.readParcelable(SuperAppUniversalWidgetTypeGridPayloadDto::class.java.classLoader),
                        parcel.readParcelable(SuperAppUniversalWidgetTypeGridPayloadDto::class.java.classLoader),
                        if (parcel.readInt() == 0) null else SuperAppUniversalWidgetUpdatedTimeDto.CREATOR.createFromParcel(parcel),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else SuperAppAccessibilityDto.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else parcel.readFloat(),
                        if (parcel.readInt() == 0) null else TypeDto.CREATOR.createFromParcel(parcel),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else SuperAppUniversalWidgetAdditionalHeaderIconDto.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else SuperAppUniversalWidgetHeaderRightTypeDto.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else buildList<SuperAppUniversalWidgetImageItemDto> { repeat(parcel.readInt()) { add(SuperAppUniversalWidgetImageItemDto.CREATOR.createFromParcel(parcel)) } },
                    )

                override fun newArray(size: Int): Array<SuperAppUniversalWidgetTypeGridPayloadDto?> = arrayOfNulls(size)
            }
        }
    }
}
