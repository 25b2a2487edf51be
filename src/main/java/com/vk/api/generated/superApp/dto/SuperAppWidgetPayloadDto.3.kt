package com.vk.api.generated.superApp.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

sealed class SuperAppWidgetPayloadDto : Parcelable {
    /**
     * Card payload. rootStyle is the only required field, and every other field may be null.
     */
    class SuperAppUniversalWidgetTypeCardPayloadDto(
        @SerializedName("root_style")
        private val rootStyle: SuperAppUniversalWidgetTypeCardRootStyleDto,
        @SerializedName("image")
        private val image: SuperAppUniversalWidgetImageBlockDto?,
        @SerializedName("animation")
        private val animation: SuperAppUniversalWidgetAnimationBlockDto?,
        @SerializedName("title")
        private val title: SuperAppUniversalWidgetTextBlockDto?,
        @SerializedName("subtitle")
        private val subtitle: SuperAppUniversalWidgetTextBlockDto?,
        @SerializedName("second_subtitle")
        private val secondSubtitle: SuperAppUniversalWidgetTextBlockDto?,
        @SerializedName("action")
        private val action: SuperAppUniversalWidgetActionDto?,
        @SerializedName("footer")
        private val footer: SuperAppUniversalWidgetFooterDto?,
        @SerializedName("updated_time")
        private val updatedTime: SuperAppUniversalWidgetUpdatedTimeDto?,
        @SerializedName("track_code")
        private val trackCode: String?,
        @SerializedName("accessibility")
        private val accessibility: SuperAppAccessibilityDto?,
        @SerializedName("weight")
        private val weight: Float?,
        @SerializedName("type")
        private val type: TypeDto?,
        @SerializedName("state")
        private val state: String?,
        @SerializedName("header_title")
        private val headerTitle: String?,
        @SerializedName("additional_header")
        private val additionalHeader: String?,
        @SerializedName("additional_header_icon")
        private val additionalHeaderIcon: SuperAppUniversalWidgetAdditionalHeaderIconDto?,
        @SerializedName("header_right_type")
        private val headerRightType: SuperAppUniversalWidgetHeaderRightTypeDto?,
@SerializedName("header_icon")
private val headerIcon: List<SuperAppUniversalWidgetImageItemDto>?
    ) : SuperAppWidgetPayloadDto() {
        // 0 declares that no file descriptors are written into the parcel.
        override fun describeContents(): Int = 0

        // equals and hashCode cover the same nineteen fields. A field added to one of them must be
        // added to the other, or equal objects could hash differently.
        override fun equals(other: Any?): Boolean {
            if (this === other) return true

            if (other !is SuperAppUniversalWidgetTypeCardPayloadDto) return false

            if (rootStyle != other.rootStyle) return false
            if (image != other.image) return false
            if (animation != other.animation) return false
            if (title != other.title) return false
            if (subtitle != other.subtitle) return false
            if (secondSubtitle != other.secondSubtitle) return false
            if (action != other.action) return false
            if (footer != other.footer) return false
            if (updatedTime != other.updatedTime) return false
            if (trackCode != other.trackCode) return false
            if (accessibility != other.accessibility) return false
            if (weight != other.weight) return false
            if (type != other.type) return false
            if (state != other.state) return false
            if (headerTitle != other.headerTitle) return false
            if (additionalHeader != other.additionalHeader) return false
            if (additionalHeaderIcon != other.additionalHeaderIcon) return false
            if (headerRightType != other.headerRightType) return false
            if (headerIcon != other.headerIcon) return false

            return true
        }

        override fun hashCode(): Int {
            // The non-null rootStyle seeds the hash. Each nullable field adds 0 when it is null,
            // and the result is multiplied by 31 before each field is added.
            var result = rootStyle.hashCode()
            result = 31 * result + (image?.hashCode() ?: 0)
            result = 31 * result + (animation?.hashCode() ?: 0)
            result = 31 * result + (title?.hashCode() ?: 0)
            result = 31 * result + (subtitle?.hashCode() ?: 0)
            result = 31 * result + (secondSubtitle?.hashCode() ?: 0)
            result = 31 * result + (action?.hashCode() ?: 0)
            result = 31 * result + (footer?.hashCode() ?: 0)
            result = 31 * result + (updatedTime?.hashCode() ?: 0)
            result = 31 * result + (trackCode?.hashCode() ?: 0)
            result = 31 * result + (accessibility?.hashCode() ?: 0)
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

        // Every field is printed, trackCode included, in declaration order.
        override fun toString(): String = buildString {
            append("SuperAppUniversalWidgetTypeCardPayloadDto(")
            append("rootStyle=").append(rootStyle).append(", ")
            append("image=").append(image).append(", ")
            append("animation=").append(animation).append(", ")
            append("title=").append(title).append(", ")
            append("subtitle=").append(subtitle).append(", ")
            append("secondSubtitle=").append(secondSubtitle).append(", ")
            append("action=").append(action).append(", ")
            append("footer=").append(footer).append(", ")
            append("updatedTime=").append(updatedTime).append(", ")
            append("trackCode=").append(trackCode).append(", ")
            append("accessibility=").append(accessibility).append(", ")
            append("weight=").append(weight).append(", ")
            append("type=").append(type).append(", ")
            append("state=").append(state).append(", ")
            append("headerTitle=").append(headerTitle).append(", ")
            append("additionalHeader=").append(additionalHeader).append(", ")
            append("additionalHeaderIcon=").append(additionalHeaderIcon).append(", ")
            append("headerRightType=").append(headerRightType).append(", ")
            append("headerIcon=").append(headerIcon)
            append(")")
        }

        // Nullable values are preceded by a presence flag: 0 for null, 1 otherwise.
        override fun writeToParcel(out: Parcel, flags: Int) {
            // rootStyle is non-null, so it goes first with no flag, and the reader calls its
            // CREATOR directly.
            rootStyle.writeToParcel(out, flags)
            // image, action and footer go through writeParcelable, which records null and the
            // concrete class by itself. They therefore take no presence flag and are read back
            // with readParcelable using this class's loader.
            out.writeParcelable(image, flags)
            if (animation == null) out.writeInt(0)
            else {
                out.writeInt(1)
                animation.writeToParcel(out, flags)
            }
            if (title == null) out.writeInt(0)
            else {
                out.writeInt(1)
                title.writeToParcel(out, flags)
            }
            if (subtitle == null) out.writeInt(0)
            else {
                out.writeInt(1)
                subtitle.writeToParcel(out, flags)
            }
            if (secondSubtitle == null) out.writeInt(0)
            else {
                out.writeInt(1)
                secondSubtitle.writeToParcel(out, flags)
            }
            out.writeParcelable(action, flags)
            out.writeParcelable(footer, flags)
            if (updatedTime == null) out.writeInt(0)
            else {
                out.writeInt(1)
                updatedTime.writeToParcel(out, flags)
            }
            // writeString encodes null on its own, so trackCode, state, headerTitle and
            // additionalHeader are written without a flag.
            out.writeString(trackCode)
            if (accessibility == null) out.writeInt(0)
            else {
                out.writeInt(1)
                accessibility.writeToParcel(out, flags)
            }
            // weight is written as a raw float after the flag, because a float cannot carry null
            // by itself.
            if (weight == null) out.writeInt(0)
            else {
                out.writeInt(1)
                out.writeFloat(weight)
            }
            if (type == null) out.writeInt(0)
            else {
                out.writeInt(1)
                type.writeToParcel(out, flags)
            }
            out.writeString(state)
            out.writeString(headerTitle)
            out.writeString(additionalHeader)
            if (additionalHeaderIcon == null) out.writeInt(0)
            else {
                out.writeInt(1)
                additionalHeaderIcon.writeToParcel(out, flags)
            }
            if (headerRightType == null) out.writeInt(0)
            else {
                out.writeInt(1)
                headerRightType.writeToParcel(out, flags)
            }
            // The list is written as flag, size, then each item. A two-item list gives 1, 2, item,
            // item. An empty list gives 1, 0 and reads back as an empty list rather than null.
            if (headerIcon == null) out.writeInt(0)
            else {
                out.writeInt(1)
                out.writeInt(headerIcon.size)
                headerIcon.forEach { it.writeToParcel(out, flags) }
            }
        }

        enum class TypeDto : Parcelable {
            @SerializedName("universal_card")
            UNIVERSAL_CARD;

            /**
             * This holds the same text as the serialized name, so it stays equal to the JSON value
             * for the only constant.
             */
            val value: String = "universal_card"

            override fun describeContents(): Int = 0

            override fun writeToParcel(out: Parcel, flags: Int) {
                // The constant is stored by its name and restored with valueOf. Renaming
                // UNIVERSAL_CARD breaks parcels written under the old name. An unknown name makes
                // valueOf throw, and a null string fails at the !! on read.
                out.writeString(name)
            }

            companion object CREATOR : Parcelable.Creator<TypeDto> {
                override fun createFromParcel(source: Parcel): TypeDto = valueOf(source.readString()!!)
                override fun newArray(size: Int): Array<TypeDto?> = arrayOfNulls(size)
            }
        }

        // Fields are read in exactly the order writeToParcel writes them. The parcel carries no
        // field names, so adding, removing or reordering a field on only one side shifts every
        // later read onto the wrong data.
        companion object CREATOR : Parcelable.Creator<SuperAppUniversalWidgetTypeCardPayloadDto> {
            override fun createFromParcel(source: Parcel): SuperAppUniversalWidgetTypeCardPayloadDto = SuperAppUniversalWidgetTypeCardPayloadDto(
                SuperAppUniversalWidgetTypeCardRootStyleDto.CREATOR.createFromParcel(source),
                source.readParcelable(SuperAppUniversalWidgetTypeCardPayloadDto::class.java.classLoader),
	            when (source.readInt()) {
                // Only 0 means absent; any other flag value is treated as present and the value is
                // read.
                0 -> null
                else -> SuperAppUniversalWidgetAnimationBlockDto.CREATOR.createFromParcel(source)
            },
	            when (source.readInt()) {
                0 -> null
                else -> SuperAppUniversalWidgetTextBlockDto.CREATOR.createFromParcel(source)
            },
	            when (source.readInt()) {
                0 -> null
                else -> SuperAppUniversalWidgetTextBlockDto.CREATOR.createFromParcel(source)
            },
	            when (source.readInt()) {
                0 -> null
                else -> SuperAppUniversalWidgetTextBlockDto.CREATOR.createFromParcel(source)
            },
	            source.readParcelable(SuperAppUniversalWidgetTypeCardPayloadDto::class.java.classLoader),
                source.readParcelable(SuperAppUniversalWidgetTypeCardPayloadDto::class.java.classLoader),
	            when (source.readInt()) {
                0 -> null
                else -> SuperAppUniversalWidgetUpdatedTimeDto.CREATOR.createFromParcel(source)
            },
                source.readString(),
	            when (source.readInt()) {
                0 -> null
                else -> SuperAppAccessibilityDto.CREATOR.createFromParcel(source)
            },
	            when (source.readInt()) {
                0 -> null
                else -> source.readFloat()
            },
	            when (source.readInt()) {
                0 -> null
                else -> TypeDto.CREATOR.createFromParcel(source)
            },
                source.readString(),
                source.readString(),
                source.readString(),
	            when (source.readInt()) {
                0 -> null
                else -> SuperAppUniversalWidgetAdditionalHeaderIconDto.CREATOR.createFromParcel(source)
            },
	            when (source.readInt()) {
                0 -> null
                else -> SuperAppUniversalWidgetHeaderRightTypeDto.CREATOR.createFromParcel(source)
            },
	            when (source.readInt()) {
                0 -> null
                else -> ArrayList<SuperAppUniversalWidgetImageItemDto>().apply {
                    // The item count comes from the parcel, so the loop reads exactly as many
                    // items as writeToParcel wrote after the flag.
                    repeat(source.readInt()) {
                        add(SuperAppUniversalWidgetImageItemDto.CREATOR.createFromParcel(source))
                    }
                }
            }
            )

            /**
             * Arrays start filled with null; the framework fills them by calling createFromParcel.
             */
            override fun newArray(size: Int): Array<SuperAppUniversalWidgetTypeCardPayloadDto?> = arrayOfNulls(size)
        }
    }
}
