package com.vk.api.generated.superApp.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.vk.api.generated.base.dto.BaseImageDto

/**
 * Each subclass owns its own parcel layout and CREATOR, so a parcel must be read back with the
 * CREATOR of the same subclass that wrote it.
 */
sealed class SuperAppWidgetPayloadDto : Parcelable {
    data class SuperAppWidgetCouponDto(
        @SerializedName("title")
        val title: String,
        @SerializedName("app_id")
        val appId: Int,
        @SerializedName("icon")
        val icon: List<BaseImageDto>?,
        @SerializedName("accessibility")
        val accessibility: SuperAppAccessibilityDto?,
        @SerializedName("additional_header_icon")
        val additionalHeaderIcon: SuperAppUniversalWidgetAdditionalHeaderIconDto?,
        @SerializedName("header_right_type")
        val headerRightType: SuperAppUniversalWidgetHeaderRightTypeDto?,
        @SerializedName("weight")
        val weight: Float?,
        @SerializedName("type")
        val type: SuperAppWidgetPayloadTypesDto?
    ) : SuperAppWidgetPayloadDto() {
        /**
         * 0 means the parcel holds no file descriptors.
         */
        override fun describeContents(): Int = 0

        /**
         * Fields must be written in the same order the CREATOR reads them, because the parcel
         * carries no field names. Each nullable field other than a string is preceded by an int
         * flag, 0 for null and 1 for present. With every nullable field null, the parcel holds
         * title, appId, then six 0 ints.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
            writeString(title)
            writeInt(appId)
            // A leading 1 marks a present list, followed by its size and items.
            if (icon == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(icon.size)
                for (item in icon) {
                    writeParcelable(item, flags)
                }
            }
            if (accessibility == null) {
                writeInt(0)
            } else {
                writeInt(1)
                accessibility.writeToParcel(this, flags)
            }
            if (additionalHeaderIcon == null) {
                writeInt(0)
            } else {
                writeInt(1)
                additionalHeaderIcon.writeToParcel(this, flags)
            }
            if (headerRightType == null) {
                writeInt(0)
            } else {
                writeInt(1)
                headerRightType.writeToParcel(this, flags)
            }
            // A null Float cannot go through writeFloat, so the flag decides whether a float
            // follows at all.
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
                type.writeToParcel(this, flags)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SuperAppWidgetCouponDto> = object : Parcelable.Creator<SuperAppWidgetCouponDto> {
                // This reads in exactly the order writeToParcel writes. Adding, removing or
                // reordering a field on one side only shifts every later read onto the wrong
                // bytes.
                override fun createFromParcel(parcel: Parcel): SuperAppWidgetCouponDto = with(parcel) {
                    SuperAppWidgetCouponDto(
                        title = readString()!!,
                        appId = readInt(),
                        icon = if (readInt() == 0) {
                            null
                        } else {
                            val size = readInt()
                            // The list is typed as nullable because readParcelable can return
                            // null. The cast below assumes the writer only stored non-null items,
                            // which the non-null element type of icon ensures.
                            val list = ArrayList<BaseImageDto?>(size)
                            for (index in 0 until size) {
                                list.add(readParcelable(SuperAppWidgetCouponDto::class.java.classLoader))
                            }
                            @Suppress("UNCHECKED_CAST")
                            list as List<BaseImageDto>
                        },
                        accessibility = if (readInt() == 0) {
                            null
                        } else {
                            SuperAppAccessibilityDto.CREATOR.createFromParcel(this)
                        },
                        additionalHeaderIcon = if (readInt() == 0) {
                            null
                        } else {
                            SuperAppUniversalWidgetAdditionalHeaderIconDto.CREATOR.createFromParcel(this)
                        },
                        headerRightType = if (readInt() == 0) {
                            null
                        } else {
                            SuperAppUniversalWidgetHeaderRightTypeDto.CREATOR.createFromParcel(this)
                        },
                        weight = if (readInt() == 0) null else readFloat(),
                        type = if (readInt() == 0) null else SuperAppWidgetPayloadTypesDto.CREATOR.createFromParcel(this)
                    )
                }

                // Android fills the array returned here, so the slots start out null.
                override fun newArray(size: Int): Array<SuperAppWidgetCouponDto?> = arrayOfNulls(size)
            }
        }
    }

    data class SuperAppWidgetBirthdaysDto(
        @SerializedName("title")
        val title: String,
        @SerializedName("is_local")
        val isLocal: Boolean?,
        @SerializedName("link")
        val link: String?,
        @SerializedName("track_code")
        val trackCode: String?,
        @SerializedName("accessibility")
        val accessibility: SuperAppAccessibilityDto?,
        @SerializedName("additional_header_icon")
        val additionalHeaderIcon: SuperAppUniversalWidgetAdditionalHeaderIconDto?,
        @SerializedName("header_right_type")
        val headerRightType: SuperAppUniversalWidgetHeaderRightTypeDto?,
        @SerializedName("weight")
        val weight: Float?,
        @SerializedName("type")
        val type: SuperAppWidgetPayloadTypesDto?
    ) : SuperAppWidgetPayloadDto() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
            writeString(title)
            // A Boolean takes two ints: the presence flag, then 1 or 0 for the value. For example,
            // false is written as 1, 0 and null as a single 0.
            if (isLocal == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (isLocal) 1 else 0)
            }
            // writeString encodes null itself, so these nullable strings need no presence flag,
            // unlike the other nullable fields.
            writeString(link)
            writeString(trackCode)
            if (accessibility == null) {
                writeInt(0)
            } else {
                writeInt(1)
                accessibility.writeToParcel(this, flags)
            }
            if (additionalHeaderIcon == null) {
                writeInt(0)
            } else {
                writeInt(1)
                additionalHeaderIcon.writeToParcel(this, flags)
            }
            if (headerRightType == null) {
                writeInt(0)
            } else {
                writeInt(1)
                headerRightType.writeToParcel(this, flags)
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
                type.writeToParcel(this, flags)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SuperAppWidgetBirthdaysDto> = object : Parcelable.Creator<SuperAppWidgetBirthdaysDto> {
                // title is non-null in the constructor, so the writer never stores null there. The
                // !! throws only if the bytes were not produced by writeToParcel.
                override fun createFromParcel(parcel: Parcel): SuperAppWidgetBirthdaysDto = with(parcel) {
                    SuperAppWidgetBirthdaysDto(
                        title = readString()!!,
                        isLocal = if (readInt() == 0) null else readInt() != 0,
                        link = readString(),
                        trackCode = readString(),
                        accessibility = if (readInt() == 0) {
                            null
                        } else {
                            SuperAppAccessibilityDto.CREATOR.createFromParcel(this)
                        },
                        additionalHeaderIcon = if (readInt() == 0) {
                            null
                        } else {
                            SuperAppUniversalWidgetAdditionalHeaderIconDto.CREATOR.createFromParcel(this)
                        },
                        headerRightType = if (readInt() == 0) {
                            null
                        } else {
                            SuperAppUniversalWidgetHeaderRightTypeDto.CREATOR.createFromParcel(this)
                        },
                        weight = if (readInt() == 0) null else readFloat(),
                        type = if (readInt() == 0) null else SuperAppWidgetPayloadTypesDto.CREATOR.createFromParcel(this)
                    )
                }

                override fun newArray(size: Int): Array<SuperAppWidgetBirthdaysDto?> = arrayOfNulls(size)
            }
        }
    }

}
