package com.vk.api.generated.superApp.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

abstract class SuperAppWidgetPayloadDto() : Parcelable {
    data class SuperAppUniversalWidgetTypeInformerPayloadDto(
        @SerializedName("root_style")
        private val rootStyle: List<SuperAppUniversalWidgetTypeInformerRootStyleRowDto>,
        @SerializedName("rows")
        private val rows: List<SuperAppUniversalWidgetTypeInformerRowDto>?,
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
        // Nullable values are preceded by a 0/1 presence marker; lists by their size.
        override fun writeToParcel(out: Parcel, flags: Int) {
            // The reader in createFromParcel must consume fields in exactly this order; moving or
            // adding a write here without the matching read shifts every later field. rootStyle is
            // non-null, so only its size goes out, with no presence marker.
            out.writeInt(rootStyle.size)
            rootStyle.forEach { it.writeToParcel(out, flags) }
            if (rows == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(rows.size)
                rows.forEach { it.writeToParcel(out, flags) }
            }
            // action and footer carry no 0/1 marker: writeParcelable records null or the concrete
            // class itself, and the creator reads them back with readParcelable and this class's
            // loader.
            out.writeParcelable(action, flags)
            out.writeParcelable(footer, flags)
            if (updatedTime == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                updatedTime.writeToParcel(out, flags)
            }
            // writeString encodes null on its own, so trackCode and the other strings need no
            // marker.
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
                // With the marker first, a null weight and a stored 0.0f stay distinct.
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
                headerIcon.forEach { it.writeToParcel(out, flags) }
            }
        }

        // 0 means the parcel carries no file descriptors.
        override fun describeContents(): Int = 0

        enum class TypeDto(
            val value: String
        ) : Parcelable {
            @SerializedName("universal_informer")
            UNIVERSAL_INFORMER("universal_informer");

            override fun writeToParcel(out: Parcel, flags: Int) {
                // The parcel stores the Kotlin constant name, not value or the Gson name, so
                // renaming a constant breaks reading parcels written earlier.
                out.writeString(name)
            }

            override fun describeContents(): Int = 0

            class TypeDtoCreator : Parcelable.Creator<TypeDto> {
                /**
                 * valueOf throws on a name with no matching constant, and the !! throws on a null
                 * string, so a corrupt or mismatched parcel fails here rather than yielding null.
                 */
                override fun createFromParcel(parcel: Parcel) = TypeDto.valueOf(parcel.readString()!!)

                override fun newArray(size: Int): Array<TypeDto?> = arrayOfNulls(size)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<TypeDto> = TypeDtoCreator()
            }
        }

        class PayloadDtoCreator : Parcelable.Creator<SuperAppUniversalWidgetTypeInformerPayloadDto> {
            override fun createFromParcel(parcel: Parcel): SuperAppUniversalWidgetTypeInformerPayloadDto {
                return SuperAppUniversalWidgetTypeInformerPayloadDto(
                    rootStyle = run {
                        val size = parcel.readInt()
                        // Capacity comes straight from the parcel; a negative size makes the
                        // ArrayList constructor throw, and a size of zero yields an empty list,
                        // not null.
                        val list = ArrayList<SuperAppUniversalWidgetTypeInformerRootStyleRowDto>(size)
                        repeat(size) {
                            list.add(SuperAppUniversalWidgetTypeInformerRootStyleRowDto.CREATOR.createFromParcel(parcel))
                        }
                        list
                    },
                    rows = if (parcel.readInt() == 0) {
                        null
                    } else {
                        val size = parcel.readInt()
                        val list = ArrayList<SuperAppUniversalWidgetTypeInformerRowDto>(size)
                        repeat(size) {
                            list.add(SuperAppUniversalWidgetTypeInformerRowDto.CREATOR.createFromParcel(parcel))
                        }
                        list
                    },
                    action = parcel.readParcelable<SuperAppUniversalWidgetActionDto>(
                        SuperAppUniversalWidgetTypeInformerPayloadDto::class.java.classLoader
                    ),
                    footer = parcel.readParcelable<SuperAppUniversalWidgetFooterDto>(
                        SuperAppUniversalWidgetTypeInformerPayloadDto::class.java.classLoader
                    ),
                    updatedTime = if (parcel.readInt() == 0) null else SuperAppUniversalWidgetUpdatedTimeDto.CREATOR.createFromParcel(parcel),
                    trackCode = parcel.readString(),
                    accessibility = if (parcel.readInt() == 0) null else SuperAppAccessibilityDto.CREATOR.createFromParcel(parcel),
                    weight = if (parcel.readInt() == 0) null else parcel.readFloat(),
                    type = if (parcel.readInt() == 0) null else TypeDto.CREATOR.createFromParcel(parcel),
                    state = parcel.readString(),
                    headerTitle = parcel.readString(),
                    additionalHeader = parcel.readString(),
                    additionalHeaderIcon = if (parcel.readInt() == 0) null else SuperAppUniversalWidgetAdditionalHeaderIconDto.CREATOR.createFromParcel(parcel),
                    headerRightType = if (parcel.readInt() == 0) null else SuperAppUniversalWidgetHeaderRightTypeDto.CREATOR.createFromParcel(parcel),
                    headerIcon = if (parcel.readInt() == 0) {
                        null
                    } else {
                        val size = parcel.readInt()
                        val list = ArrayList<SuperAppUniversalWidgetImageItemDto>(size)
                        repeat(size) {
                            list.add(SuperAppUniversalWidgetImageItemDto.CREATOR.createFromParcel(parcel))
                        }
                        list
                    }
                )
            }

            /**
             * Slots start as null and are filled by the caller.
             */
            override fun newArray(size: Int): Array<SuperAppUniversalWidgetTypeInformerPayloadDto?> = arrayOfNulls(size)
        }

        companion object {
            /**
             * Same reflection lookup as for TypeDto; without this field, reading the payload from
             * a Parcel fails.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<SuperAppUniversalWidgetTypeInformerPayloadDto> = PayloadDtoCreator()
        }
    }
}
