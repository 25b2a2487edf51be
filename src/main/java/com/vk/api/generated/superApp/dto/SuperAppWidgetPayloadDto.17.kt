package com.vk.api.generated.superApp.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.vk.api.generated.base.dto.BaseImageDto
import com.vk.api.generated.base.dto.BaseLinkButtonDto

/**
 * Each subtype writes only its own fields, with no tag naming the subtype, so a parcel must be
 * read back by the CREATOR of the same subtype that wrote it.
 */
sealed class SuperAppWidgetPayloadDto : Parcelable {
    /**
     * title is the only non-null field, so the parcel always starts with a string. Every other
     * field defaults to null when absent from the JSON.
     */
    data class SuperAppWidgetHolidayDto(
        @SerializedName("title")
        val title: String,
        @SerializedName("header_icon")
        val headerIcon: List<SuperAppUniversalWidgetImageItemDto>? = null,
        @SerializedName("description")
        val description: String? = null,
        @SerializedName("link")
        val link: String? = null,
        @SerializedName("button")
        val button: BaseLinkButtonDto? = null,
        @SerializedName("track_code")
        val trackCode: String? = null,
        @SerializedName("images")
        val images: List<BaseImageDto>? = null,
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
         * 0 means no file descriptors are written into the parcel.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Parcel is positional, so createFromParcel must read the fields in exactly this order and
         * with the same encodings. Reordering or adding a field on only one side misreads every
         * field after it.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(title)
            // Nullable values are prefixed with a presence flag (0 = null, 1 = present)
            if (headerIcon == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // A count follows the flag, so [a, b] is written as 1, 2, a's fields, b's fields.
                // An empty list is 1, 0 and reads back as an empty list rather than null.
                parcel.writeInt(headerIcon.size)
                for (item in headerIcon) {
                    // Items are written without a class name, so the reader rebuilds each one with
                    // the item class's CREATOR. Elements must therefore be exactly that class.
                    item.writeToParcel(parcel, flags)
                }
            }
            // writeString encodes null itself, so nullable strings need no presence flag.
            parcel.writeString(description)
            parcel.writeString(link)
            // writeParcelable records null and the runtime class name itself. The matching read is
            // readParcelable with a class loader.
            parcel.writeParcelable(button, flags)
            parcel.writeString(trackCode)
            if (images == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(images.size)
                for (item in images) {
                    // Unlike headerIcon, each image is prefixed with its class name.
                    parcel.writeParcelable(item, flags)
                }
            }
            if (accessibility == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                accessibility.writeToParcel(parcel, flags)
            }
            if (additionalHeaderIcon == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                additionalHeaderIcon.writeToParcel(parcel, flags)
            }
            if (headerRightType == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                headerRightType.writeToParcel(parcel, flags)
            }
            if (weight == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeFloat(weight)
            }
            if (type == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                type.writeToParcel(parcel, flags)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SuperAppWidgetHolidayDto> = object :
                Parcelable.Creator<SuperAppWidgetHolidayDto> {
                override fun createFromParcel(parcel: Parcel): SuperAppWidgetHolidayDto {
                    // The writer never passes null for title, so a null here means a parcel this
                    // class did not write, and it throws.
                    val title = parcel.readString()!!
                    val headerIcon = if (parcel.readInt() == 0) {
                        null
                    } else {
                        // The list capacity comes straight from the parcel's count.
                        val size = parcel.readInt()
                        val list = ArrayList<SuperAppUniversalWidgetImageItemDto>(size)
                        repeat(size) {
                            list.add(SuperAppUniversalWidgetImageItemDto.CREATOR.createFromParcel(parcel))
                        }
                        list
                    }
                    val description = parcel.readString()
                    val link = parcel.readString()
                    // The class loader resolves the class name that writeParcelable stored.
                    val button = parcel.readParcelable<BaseLinkButtonDto>(
                        SuperAppWidgetHolidayDto::class.java.classLoader
                    )
                    val trackCode = parcel.readString()
                    val images = if (parcel.readInt() == 0) {
                        null
                    } else {
                        val size = parcel.readInt()
                        val list = ArrayList<BaseImageDto?>(size)
                        repeat(size) {
                            list.add(parcel.readParcelable(SuperAppWidgetHolidayDto::class.java.classLoader))
                        }
                        // The cast does not check individual elements.
                        @Suppress("UNCHECKED_CAST")
                        list as List<BaseImageDto>
                    }
                    val accessibility = if (parcel.readInt() == 0) {
                        null
                    } else {
                        SuperAppAccessibilityDto.CREATOR.createFromParcel(parcel)
                    }
                    val additionalHeaderIcon = if (parcel.readInt() == 0) {
                        null
                    } else {
                        SuperAppUniversalWidgetAdditionalHeaderIconDto.CREATOR.createFromParcel(parcel)
                    }
                    val headerRightType = if (parcel.readInt() == 0) {
                        null
                    } else {
                        SuperAppUniversalWidgetHeaderRightTypeDto.CREATOR.createFromParcel(parcel)
                    }
                    // The order is flag first, then the float, matching the writer.
                    val weight = if (parcel.readInt() == 0) null else parcel.readFloat()
                    val type = if (parcel.readInt() == 0) {
                        null
                    } else {
                        SuperAppWidgetPayloadTypesDto.CREATOR.createFromParcel(parcel)
                    }
                    return SuperAppWidgetHolidayDto(
                        title,
                        headerIcon,
                        description,
                        link,
                        button,
                        trackCode,
                        images,
                        accessibility,
                        additionalHeaderIcon,
                        headerRightType,
                        weight,
                        type,
                    )
                }

                // Returns a typed array of nulls, as the Parcelable.Creator contract requires.
                override fun newArray(size: Int): Array<SuperAppWidgetHolidayDto?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    data class SuperAppWidgetHorizontalButtonScrollDto(
        @SerializedName("items")
        val items: List<SuperAppWidgetHorizontalButtonScrollOneOfDto>? = null,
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
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Nullable values are prefixed with a presence flag (0 = null, 1 = present)
            if (items == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(items.size)
                for (item in items) {
                    // The element's runtime class name is stored, so a subtype of the element type
                    // is rebuilt as that subtype on read.
                    parcel.writeParcelable(item, flags)
                }
            }
            if (accessibility == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                accessibility.writeToParcel(parcel, flags)
            }
            if (additionalHeaderIcon == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                additionalHeaderIcon.writeToParcel(parcel, flags)
            }
            if (headerRightType == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                headerRightType.writeToParcel(parcel, flags)
            }
            if (weight == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeFloat(weight)
            }
            if (type == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                type.writeToParcel(parcel, flags)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SuperAppWidgetHorizontalButtonScrollDto> = object :
                Parcelable.Creator<SuperAppWidgetHorizontalButtonScrollDto> {
                override fun createFromParcel(parcel: Parcel): SuperAppWidgetHorizontalButtonScrollDto {
                    // Reads mirror writeToParcel: the items list, accessibility,
                    // additionalHeaderIcon, headerRightType, weight, then type, each behind its
                    // 0/1 flag.
                    val items = if (parcel.readInt() == 0) {
                        null
                    } else {
                        val size = parcel.readInt()
                        // The element classes are loaded through this class's loader, so they must
                        // be visible to it.
                        val list = ArrayList<SuperAppWidgetHorizontalButtonScrollOneOfDto?>(size)
                        repeat(size) {
                            list.add(
                                parcel.readParcelable(
                                    SuperAppWidgetHorizontalButtonScrollDto::class.java.classLoader
                                )
                            )
                        }
                        @Suppress("UNCHECKED_CAST")
                        list as List<SuperAppWidgetHorizontalButtonScrollOneOfDto>
                    }
                    val accessibility = if (parcel.readInt() == 0) {
                        null
                    } else {
                        SuperAppAccessibilityDto.CREATOR.createFromParcel(parcel)
                    }
                    val additionalHeaderIcon = if (parcel.readInt() == 0) {
                        null
                    } else {
                        SuperAppUniversalWidgetAdditionalHeaderIconDto.CREATOR.createFromParcel(parcel)
                    }
                    val headerRightType = if (parcel.readInt() == 0) {
                        null
                    } else {
                        SuperAppUniversalWidgetHeaderRightTypeDto.CREATOR.createFromParcel(parcel)
                    }
                    val weight = if (parcel.readInt() == 0) null else parcel.readFloat()
                    val type = if (parcel.readInt() == 0) {
                        null
                    } else {
                        SuperAppWidgetPayloadTypesDto.CREATOR.createFromParcel(parcel)
                    }
                    return SuperAppWidgetHorizontalButtonScrollDto(
                        items,
                        accessibility,
                        additionalHeaderIcon,
                        headerRightType,
                        weight,
                        type,
                    )
                }

                override fun newArray(size: Int): Array<SuperAppWidgetHorizontalButtonScrollDto?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
