package com.vk.api.generated.superApp.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

abstract class SuperAppWidgetPayloadDto : Parcelable {
    data class SuperAppWidgetVkTaxiDto(
        @SerializedName("title")
        private val title: String,
        @SerializedName("app_id")
        private val appId: Int,
        @SerializedName("webview_url")
        private val webviewUrl: String,
        @SerializedName("state")
        private val state: StateDto,
        @SerializedName("header_icon")
        private val headerIcon: List<SuperAppUniversalWidgetImageItemDto>?,
        @SerializedName("queue")
        private val queue: String?,
        @SerializedName("payload")
        private val payload: SuperAppWidgetVkTaxiStateDto?,
        @SerializedName("track_code")
        private val trackCode: String?,
        @SerializedName("accessibility")
        private val accessibility: SuperAppAccessibilityDto?,
        @SerializedName("additional_header_icon")
        private val additionalHeaderIcon: SuperAppUniversalWidgetAdditionalHeaderIconDto?,
        @SerializedName("header_right_type")
        private val headerRightType: SuperAppUniversalWidgetHeaderRightTypeDto?,
        @SerializedName("weight")
        private val weight: Float?,
        @SerializedName("type")
        private val type: SuperAppWidgetPayloadTypesDto?
    ) : SuperAppWidgetPayloadDto() {
        enum class StateDto(
            val value: String
        ) : Parcelable {
            @SerializedName("request_geo")
            REQUEST_GEO("request_geo"),
            @SerializedName("rides_suggestion")
            RIDES_SUGGESTION("rides_suggestion"),
            @SerializedName("order_status")
            ORDER_STATUS("order_status");

            override fun describeContents(): Int = 0

            override fun writeToParcel(out: Parcel, flags: Int): Unit = out.writeString(name)

            companion object {
                // Android finds CREATOR through a static field, which @JvmField provides.
                @JvmField
                val CREATOR: Parcelable.Creator<StateDto> = StateDtoCreator()
            }

            class StateDtoCreator : Parcelable.Creator<StateDto> {
                /**
                 * valueOf throws IllegalArgumentException for any name that matches no constant.
                 */
                override fun createFromParcel(parcel: Parcel): StateDto = valueOf(parcel.readString())

                override fun newArray(size: Int): Array<StateDto?> = arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int = 0

        /**
         * Parcel has no field names, so the write order here is the wire format.
         * VkTaxiDtoCreator.createFromParcel must read the same fields in the same order, or every
         * later field is misread.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(title)
            out.writeInt(appId)
            out.writeString(webviewUrl)
            // The state is stored by its enum constant name, not by its JSON value. Renaming a
            // constant breaks parcels written before the rename.
            state.writeToParcel(out, flags)
            // A nullable list is written as a presence flag, then its size, then its items. An
            // empty list writes 1, 0 and reads back as an empty list, not null.
            when (headerIcon) {
                null -> out.writeInt(0)
                else -> {
                    out.writeInt(1)
                    out.writeInt(headerIcon.size)
                    for (item in headerIcon) {
                        item.writeToParcel(out, flags)
                    }
                }
            }
            // writeString already encodes null itself, so queue and trackCode need no presence
            // flag.
            out.writeString(queue)
            // writeParcelable records the concrete class, so reading it needs a class loader that
            // can find that class.
            out.writeParcelable(payload, flags)
            out.writeString(trackCode)
            // Every nullable object below is written as an int flag (0 for null, 1 for present)
            // followed by its value only when present.
            when (accessibility) {
                null -> out.writeInt(0)
                else -> {
                    out.writeInt(1)
                    accessibility.writeToParcel(out, flags)
                }
            }
            when (additionalHeaderIcon) {
                null -> out.writeInt(0)
                else -> {
                    out.writeInt(1)
                    additionalHeaderIcon.writeToParcel(out, flags)
                }
            }
            when (headerRightType) {
                null -> out.writeInt(0)
                else -> {
                    out.writeInt(1)
                    headerRightType.writeToParcel(out, flags)
                }
            }
            when (weight) {
                null -> out.writeInt(0)
                else -> {
                    out.writeInt(1)
                    out.writeFloat(weight)
                }
            }
            when (type) {
                null -> out.writeInt(0)
                else -> {
                    out.writeInt(1)
                    type.writeToParcel(out, flags)
                }
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SuperAppWidgetVkTaxiDto> = VkTaxiDtoCreator()
        }

        class VkTaxiDtoCreator : Parcelable.Creator<SuperAppWidgetVkTaxiDto> {
            override fun createFromParcel(parcel: Parcel): SuperAppWidgetVkTaxiDto = SuperAppWidgetVkTaxiDto(
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                StateDto.CREATOR.createFromParcel(parcel),
                when (parcel.readInt()) {
                    // Only 0 means absent. Any other flag value is read as present.
                    0 -> null
                    else -> {
                        val size = parcel.readInt()
                        val list = ArrayList<SuperAppUniversalWidgetImageItemDto>(size)
                        repeat(size) {
                            list.add(SuperAppUniversalWidgetImageItemDto.CREATOR.createFromParcel(parcel))
                        }
                        list
                    }
                },
                parcel.readString(),
                parcel.readParcelable(SuperAppWidgetVkTaxiDto::class.java.classLoader),
                parcel.readString(),
                when (parcel.readInt()) {
                    0 -> null
                    else -> SuperAppAccessibilityDto.CREATOR.createFromParcel(parcel)
                },
                when (parcel.readInt()) {
                    0 -> null
                    else -> SuperAppUniversalWidgetAdditionalHeaderIconDto.CREATOR.createFromParcel(parcel)
                },
                when (parcel.readInt()) {
                    0 -> null
                    else -> SuperAppUniversalWidgetHeaderRightTypeDto.CREATOR.createFromParcel(parcel)
                },
                when (parcel.readInt()) {
                    // The flag and the float are read as separate values, so null stays distinct
                    // from 0.0f.
                    0 -> null
                    else -> parcel.readFloat()
                },
                when (parcel.readInt()) {
                    0 -> null
                    else -> SuperAppWidgetPayloadTypesDto.CREATOR.createFromParcel(parcel)
                }
            )

            override fun newArray(size: Int): Array<SuperAppWidgetVkTaxiDto?> = arrayOfNulls(size)
        }
    }
}
