package com.vk.api.generated.superApp.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import helpers.ParcelFloatWriter2
import helpers.ParcelListReader2
import helpers.ParcelListWriter2

sealed class SuperAppWidgetPayloadDto : Parcelable
{
    // rootStyle and title are the only required constructor arguments; every other field defaults
    // to null.
    data class SuperAppUniversalWidgetTypePlaceholderPayloadDto(
        @SerializedName("root_style")
        private val rootStyle: SuperAppUniversalWidgetTypePlaceholderRootStyleDto,
        @SerializedName("title")
        private val title: SuperAppUniversalWidgetTextBlockDto,
        @SerializedName("button")
        private val button: SuperAppUniversalWidgetButtonDto? = null,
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
        private val additionalHeaderIcon: SuperAppUniversalWidgetAdditionalHeaderIconDto? =
            null,
        @SerializedName("header_right_type")
        private val headerRightType: SuperAppUniversalWidgetHeaderRightTypeDto? = null,
        @SerializedName("header_icon")
        private val headerIcon: List<SuperAppUniversalWidgetImageItemDto>? = null
    ) : SuperAppWidgetPayloadDto()
    {
        enum class TypeDto : Parcelable
        {
            // Gson maps the JSON string "universal_placeholder" to this constant.
            @SerializedName("universal_placeholder")
            UNIVERSAL_PLACEHOLDER;

            val value: String = "universal_placeholder"

            override fun describeContents(): Int = 0

            override fun writeToParcel(out: Parcel, flags: Int) {
                // The constant's name is written rather than its ordinal, so renaming the constant
                // stops parcels written under the old name from being read.
                out.writeString(this.name)
            }

            companion object CREATOR : Parcelable.Creator<TypeDto>
            {
                override fun createFromParcel(parcel: Parcel): TypeDto {
                    // A null string fails the !! check, and an unknown name makes valueOf throw
                    // IllegalArgumentException.
                    return valueOf(parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<TypeDto?> {
                    // The array holds nulls for the caller to fill, as the Parcelable.Creator
                    // contract expects.
                    val result = arrayOfNulls<TypeDto>(size)
                    return result
                }
            }
        }

        override fun describeContents(): Int = 0

        // Field order here must match the argument order in createFromParcel exactly, because the
        // parcel carries no field names. Adding or reordering a field means changing both places
        // in step.
        override fun writeToParcel(out: Parcel, flags: Int) {
            // rootStyle and title are non-null, so they are written without a presence flag and
            // read back unconditionally.
            val rootStyleValue = rootStyle
            rootStyleValue.writeToParcel(out, flags)
            val titleValue = title
            titleValue.writeToParcel(out, flags)
            val buttonValue = button
            // Nullable nested objects get an int flag, 0 for null and 1 otherwise, which the
            // reader checks before parsing the value.
            if (buttonValue == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                buttonValue.writeToParcel(out, flags)
            }
            val actionValue = action
            // writeParcelable records the class name and handles null itself, so action and footer
            // need no separate presence flag. The reader passes this class's class loader to
            // resolve that name.
            out.writeParcelable(actionValue, flags)
            val footerValue = footer
            out.writeParcelable(footerValue, flags)
            val updatedTimeValue = updatedTime
            if (updatedTimeValue == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                updatedTimeValue.writeToParcel(out, flags)
            }
            val trackCodeValue = trackCode
            // writeString accepts null, and readString returns it as null, so nullable strings
            // need no flag.
            out.writeString(trackCodeValue)
            val accessibilityValue = accessibility
            if (accessibilityValue == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                accessibilityValue.writeToParcel(out, flags)
            }
            val weightValue = weight
            if (weightValue == null) {
                out.writeInt(0)
            } else {
                // The reader expects a non-zero int followed by a float here, so the helper has to
                // write that pair for a present weight.
                ParcelFloatWriter2.writeFloat(out, weightValue)
            }
            val typeValue = type
            if (typeValue == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                typeValue.writeToParcel(out, flags)
            }
            val stateValue = state
            out.writeString(stateValue)
            val headerTitleValue = headerTitle
            out.writeString(headerTitleValue)
            val additionalHeaderValue = additionalHeader
            out.writeString(additionalHeaderValue)
            val additionalHeaderIconValue = additionalHeaderIcon
            if (additionalHeaderIconValue == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                additionalHeaderIconValue.writeToParcel(out, flags)
            }
            val headerRightTypeValue = headerRightType
            if (headerRightTypeValue == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                headerRightTypeValue.writeToParcel(out, flags)
            }
            val headerIconValue = headerIcon
            if (headerIconValue == null) {
                out.writeInt(0)
            } else {
                // Writes the presence flag and the size, then yields the items to write
                val iterator = ParcelListWriter2.writeListHeader(out, headerIconValue)
                while (iterator.hasNext())
                {
                    val item = iterator.next() as SuperAppUniversalWidgetImageItemDto
                    item.writeToParcel(out, flags)
                }
            }
        }

        companion object CREATOR : Parcelable.Creator<SuperAppUniversalWidgetTypePlaceholderPayloadDto>
        {
            override fun createFromParcel(
                parcel: Parcel
            ): SuperAppUniversalWidgetTypePlaceholderPayloadDto {
                return SuperAppUniversalWidgetTypePlaceholderPayloadDto(
                    SuperAppUniversalWidgetTypePlaceholderRootStyleDto.CREATOR.createFromParcel(parcel),
                    SuperAppUniversalWidgetTextBlockDto.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        SuperAppUniversalWidgetButtonDto.CREATOR.createFromParcel(parcel)
                    },
                    parcel.readParcelable<SuperAppUniversalWidgetActionDto>(SuperAppUniversalWidgetTypePlaceholderPayloadDto::class.java.classLoader),
                    parcel.readParcelable<SuperAppUniversalWidgetFooterDto>(SuperAppUniversalWidgetTypePlaceholderPayloadDto::class.java.classLoader),
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        SuperAppUniversalWidgetUpdatedTimeDto.CREATOR.createFromParcel(parcel)
                    },
                    parcel.readString(),
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        SuperAppAccessibilityDto.CREATOR.createFromParcel(parcel)
                    },
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        // The float is read only after a non-zero flag, so a null weight consumes
                        // just the one int.
                        val floatReadValue = parcel.readFloat()
                        floatReadValue
                    },
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        TypeDto.CREATOR.createFromParcel(parcel)
                    },
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        SuperAppUniversalWidgetAdditionalHeaderIconDto.CREATOR.createFromParcel(parcel)
                    },
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        SuperAppUniversalWidgetHeaderRightTypeDto.CREATOR.createFromParcel(parcel)
                    },
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        // The size follows the presence flag written by writeListHeader. An empty
                        // list comes back as an empty list, not null, because the flag was
                        // non-zero.
                        val listSize = parcel.readInt()
                        // A negative size read from a corrupt parcel makes the ArrayList
                        // constructor throw.
                        val list = ArrayList<SuperAppUniversalWidgetImageItemDto>(listSize)
                        var index = 0
                        // Each call reads one item into the list and returns the next index
                        while (index != listSize)
                        {
                            index = ParcelListReader2.readItem(
                                SuperAppUniversalWidgetImageItemDto.CREATOR,
                                parcel,
                                list,
                                index
                            )
                        }
                        list
                    }
                )
            }

            override fun newArray(size: Int): Array<SuperAppUniversalWidgetTypePlaceholderPayloadDto?> {
                val result = arrayOfNulls<SuperAppUniversalWidgetTypePlaceholderPayloadDto>(size)
                return result
            }
        }
    }
}
