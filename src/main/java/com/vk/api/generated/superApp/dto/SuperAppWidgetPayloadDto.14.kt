package com.vk.api.generated.superApp.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Widget payload variants. Each subclass is Parcelable, and its CREATOR reads fields back in
 * exactly the order writeToParcel writes them. The SerializedName keys map the JSON fields for
 * Gson.
 */
public sealed class SuperAppWidgetPayloadDto : Parcelable {
    /**
     * The four non-null fields are written first. Every nullable non-string field after them is
     * preceded by an int flag: 0 means null, 1 means a value follows.
     */
    public data class SuperAppWidgetDeliveryClubDto(
        @SerializedName("title")
        val title: String,
        @SerializedName("app_id")
        val appId: Int,
        @SerializedName("webview_url")
        val webviewUrl: String,
        @SerializedName("state")
        val state: StateDto,
        @SerializedName("header_icon")
        val headerIcon: List<SuperAppUniversalWidgetImageItemDto>? = null,
        @SerializedName("queue")
        val queue: String? = null,
        @SerializedName("payload")
        val payload: SuperAppWidgetDeliveryClubStateDto? = null,
        @SerializedName("track_code")
        val trackCode: String? = null,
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
        public override fun describeContents(): Int = 0

        /**
         * Gson maps the JSON string to a constant through each SerializedName. The value field
         * mirrors that string.
         */
        public enum class StateDto(
            public val value: String,
        ) : Parcelable {
            /**
             * Parcels carry the constant's name, not its value, so renaming a constant breaks
             * unparcelling of data written under the old name.
             */
            @SerializedName("request_geo")
            REQUEST_GEO("request_geo"),
            @SerializedName("geo_restaurants")
            GEO_RESTAURANTS("geo_restaurants"),
            ;

            public override fun describeContents(): Int = 0

            public override fun writeToParcel(out: Parcel, flags: Int) {
                // The name is read back with valueOf, which throws for a name that no constant in
                // this enum has.
                out.writeString(name)
            }

            public companion object {
                @JvmField
                public val CREATOR: Parcelable.Creator<StateDto> = object : Parcelable.Creator<StateDto> {
                    public override fun createFromParcel(source: Parcel): StateDto =
                            StateDto.valueOf(source.readString())

                    public override fun newArray(size: Int): Array<StateDto?> = arrayOfNulls(size)
                }
            }
        }

        /**
         * Any change to the field order here must be made in createFromParcel too. Otherwise every
         * later read is shifted.
         */
        public override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(title)
            out.writeInt(appId)
            out.writeString(webviewUrl)
            // This writes the enum inline with no null flag, which is why state must be non-null.
            state.writeToParcel(out, flags)
            if (headerIcon == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(headerIcon.size)
                for (item in headerIcon) {
                    item.writeToParcel(out, flags)
                }
            }
            // writeString already encodes null itself, so string fields take no extra flag.
            out.writeString(queue)
            // writeParcelable records the concrete class along with the data, so the reader needs
            // a class loader that can resolve it.
            out.writeParcelable(payload, flags)
            out.writeString(trackCode)
            if (accessibility == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                accessibility.writeToParcel(out, flags)
            }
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
            if (weight == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                // Only a present weight adds a float after the flag, so null costs one int.
                out.writeFloat(weight)
            }
            if (type == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                type.writeToParcel(out, flags)
            }
        }

        public companion object {
            @JvmField
            public val CREATOR: Parcelable.Creator<SuperAppWidgetDeliveryClubDto> = object :
                    Parcelable.Creator<SuperAppWidgetDeliveryClubDto> {
                // Reads must follow writeToParcel exactly, with each flag checked before its
                // value.
                public override fun createFromParcel(source: Parcel): SuperAppWidgetDeliveryClubDto =
                        SuperAppWidgetDeliveryClubDto(
                    title = source.readString(),
                    appId = source.readInt(),
                    webviewUrl = source.readString(),
                    state = StateDto.CREATOR.createFromParcel(source),
                    headerIcon = if (source.readInt() == 0) {
                        null
                    } else {
                        // This reads exactly size items, matching the count written before the
                        // list.
                        val size = source.readInt()
                        val typedList = ArrayList<SuperAppUniversalWidgetImageItemDto>(size)
                        var index = 0
                        while (index != size) {
                            typedList.add(SuperAppUniversalWidgetImageItemDto.CREATOR.createFromParcel(source))
                            index++
                        }
                        typedList
                    },
                    queue = source.readString(),
                    payload = source.readParcelable(SuperAppWidgetDeliveryClubDto::class.java.getClassLoader())
                            ,
                    trackCode = source.readString(),
                    accessibility = if (source.readInt() == 0) {
                        null
                    } else {
                        SuperAppAccessibilityDto.CREATOR.createFromParcel(source)
                    },
                    additionalHeaderIcon = if (source.readInt() == 0) {
                        null
                    } else {
                        SuperAppUniversalWidgetAdditionalHeaderIconDto.CREATOR.createFromParcel(source)
                    },
                    headerRightType = if (source.readInt() == 0) {
                        null
                    } else {
                        SuperAppUniversalWidgetHeaderRightTypeDto.CREATOR.createFromParcel(source)
                    },
                    weight = if (source.readInt() == 0) {
                        null
                    } else {
                        source.readFloat()
                    },
                    type = if (source.readInt() == 0) {
                        null
                    } else {
                        SuperAppWidgetPayloadTypesDto.CREATOR.createFromParcel(source)
                    },
                )

                public override fun newArray(size: Int): Array<SuperAppWidgetDeliveryClubDto?> =
                        arrayOfNulls(size)
            }
        }
    }

    public data class SuperAppWidgetDockBlockDto(
        @SerializedName("new_style")
        val newStyle: Boolean? = null,
        @SerializedName("items")
        val items: List<SuperAppCustomMenuItemDto>? = null,
        @SerializedName("track_code")
        val trackCode: String? = null,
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
        public override fun describeContents(): Int = 0

        /**
         * This layout differs from the delivery-club variant. It starts with the optional newStyle
         * flag and has no required fields.
         */
        public override fun writeToParcel(out: Parcel, flags: Int) {
            if (newStyle == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                // A Boolean takes two ints. false becomes 1, 0, true becomes 1, 1, and null
                // becomes just 0.
                out.writeInt(if (newStyle) 1 else 0)
            }
            if (items == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                // The flag is followed by the count and then the items, so an empty list stays
                // distinct from null.
                out.writeInt(items.size)
                for (item in items) {
                    item.writeToParcel(out, flags)
                }
            }
            // A null trackCode goes through writeString without any flag.
            out.writeString(trackCode)
            if (accessibility == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                accessibility.writeToParcel(out, flags)
            }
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
        }

        public companion object {
            @JvmField
            public val CREATOR: Parcelable.Creator<SuperAppWidgetDockBlockDto> = object :
                    Parcelable.Creator<SuperAppWidgetDockBlockDto> {
                // The read order mirrors writeToParcel above.
                public override fun createFromParcel(source: Parcel): SuperAppWidgetDockBlockDto =
                        SuperAppWidgetDockBlockDto(
                    newStyle = if (source.readInt() == 0) {
                        null
                    } else {
                        // Any nonzero int reads as true, matching the 1 written for true.
                        source.readInt() != 0
                    },
                    items = if (source.readInt() == 0) {
                        null
                    } else {
                        val size = source.readInt()
                        val typedList = ArrayList<SuperAppCustomMenuItemDto>(size)
                        var index = 0
                        while (index != size) {
                            typedList.add(SuperAppCustomMenuItemDto.CREATOR.createFromParcel(source))
                            index++
                        }
                        typedList
                    },
                    trackCode = source.readString(),
                    accessibility = if (source.readInt() == 0) {
                        null
                    } else {
                        SuperAppAccessibilityDto.CREATOR.createFromParcel(source)
                    },
                    additionalHeaderIcon = if (source.readInt() == 0) {
                        null
                    } else {
                        SuperAppUniversalWidgetAdditionalHeaderIconDto.CREATOR.createFromParcel(source)
                    },
                    headerRightType = if (source.readInt() == 0) {
                        null
                    } else {
                        SuperAppUniversalWidgetHeaderRightTypeDto.CREATOR.createFromParcel(source)
                    },
                    weight = if (source.readInt() == 0) {
                        null
                    } else {
                        source.readFloat()
                    },
                    type = if (source.readInt() == 0) {
                        null
                    } else {
                        SuperAppWidgetPayloadTypesDto.CREATOR.createFromParcel(source)
                    },
                )

                public override fun newArray(size: Int): Array<SuperAppWidgetDockBlockDto?> =
                        arrayOfNulls(size)
            }
        }
    }
}
