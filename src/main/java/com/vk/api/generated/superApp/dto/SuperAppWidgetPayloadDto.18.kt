package com.vk.api.generated.superApp.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

// Payload DTOs of super app widgets.
sealed class SuperAppWidgetPayloadDto : Parcelable {
    /**
     * The parcel layout is positional. createFromParcel must read the fields in the same order
     * that writeToParcel writes them, and pass them in constructor parameter order.
     */
    data class SuperAppWidgetInformerDto(
        @SerializedName("main_text")
        private val mainText: String,
        @SerializedName("header_icon")
        private val headerIcon: List<SuperAppUniversalWidgetImageItemDto>? = null,
        @SerializedName("additional_text")
        private val additionalText: String? = null,
        @SerializedName("app_id")
        private val appId: Int? = null,
        @SerializedName("webview_url")
        private val webviewUrl: String? = null,
        @SerializedName("link")
        private val link: String? = null,
        @SerializedName("track_code")
        private val trackCode: String? = null,
        @SerializedName("accessibility")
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

        // Each nullable value is preceded by a marker: 0 for null, 1 for present.
        override fun writeToParcel(out: Parcel, flags: Int) {
            // mainText is non-null, so the reader's readString()!! always gets a value from a
            // parcel this class wrote.
            out.writeString(mainText)
            // A list is written as a marker, then its size, then each item. An empty list writes 1
            // and 0, so it is kept distinct from null.
            if (headerIcon == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(headerIcon.size)
                for (item in headerIcon) {
                    item.writeToParcel(out, flags)
                }
            }
            // Nullable strings carry no marker because Parcel.writeString records null itself.
            out.writeString(additionalText)
            // Primitives need the marker so that null can be told apart from a real 0.
            if (appId == null) out.writeInt(0) else { out.writeInt(1); out.writeInt(appId) }
            out.writeString(webviewUrl)
            out.writeString(link)
            out.writeString(trackCode)
            if (accessibility == null) out.writeInt(0) else { out.writeInt(1); accessibility.writeToParcel(out, flags) }
            if (additionalHeaderIcon == null) out.writeInt(0) else { out.writeInt(1); additionalHeaderIcon.writeToParcel(out, flags) }
            if (headerRightType == null) out.writeInt(0) else { out.writeInt(1); headerRightType.writeToParcel(out, flags) }
            // Example: weight 0.5 writes 1 then 0.5, while a null weight writes only 0.
            if (weight == null) out.writeInt(0) else { out.writeInt(1); out.writeFloat(weight) }
            if (type == null) out.writeInt(0) else { out.writeInt(1); type.writeToParcel(out, flags) }
        }

        /**
         * Returns 0 because no field writes a file descriptor.
         */
        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<SuperAppWidgetInformerDto> {
            /**
             * The reader treats any marker other than 0 as present. Each nested creator must
             * consume exactly what the matching writeToParcel wrote, or every later field shifts.
             */
            override fun createFromParcel(parcel: Parcel): SuperAppWidgetInformerDto {
                return SuperAppWidgetInformerDto(
                    parcel.readString()!!,
                    parcel.readInt().let { marker ->
                        if (marker == 0) null else {
                            // count is the size written by writeToParcel. A list saved as empty
                            // comes back as an empty ArrayList, not null.
                            val count = parcel.readInt()
                            val list = ArrayList<SuperAppUniversalWidgetImageItemDto>(count)
                            for (index in 0 until count) {
                                list.add(SuperAppUniversalWidgetImageItemDto.CREATOR.createFromParcel(parcel))
                            }
                            list
                        }
                    },
                    parcel.readString(),
                    parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt().let { if (it == 0) null else SuperAppAccessibilityDto.CREATOR.createFromParcel(parcel) },
                    parcel.readInt().let { if (it == 0) null else SuperAppUniversalWidgetAdditionalHeaderIconDto.CREATOR.createFromParcel(parcel) },
                    parcel.readInt().let { if (it == 0) null else SuperAppUniversalWidgetHeaderRightTypeDto.CREATOR.createFromParcel(parcel) },
                    parcel.readInt().let { if (it == 0) null else parcel.readFloat() },
                    parcel.readInt().let { if (it == 0) null else SuperAppWidgetPayloadTypesDto.CREATOR.createFromParcel(parcel) }
                )
            }

            /**
             * This is required by Parcelable.Creator for typed arrays, and every slot starts as
             * null.
             */
            override fun newArray(size: Int): Array<SuperAppWidgetInformerDto?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * This class uses the same marker scheme as the informer, but in its own field order.
     */
    data class SuperAppWidgetMiniappsDto(
        @SerializedName("title")
        private val title: String,
        @SerializedName("link")
        private val link: String? = null,
        @SerializedName("items")
        private val items: List<SuperAppAppListItemDto>? = null,
        @SerializedName("track_code")
        private val trackCode: String? = null,
        @SerializedName("accessibility")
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

        /**
         * Here link comes before the items list, unlike in the informer. The reader mirrors this
         * order, so the two layouts are not interchangeable.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(title)
            out.writeString(link)
            if (items == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                // Example: two items write 1, 2, and then two item records, one after the other.
                out.writeInt(items.size)
                for (item in items) {
                    item.writeToParcel(out, flags)
                }
            }
            out.writeString(trackCode)
            if (accessibility == null) out.writeInt(0) else { out.writeInt(1); accessibility.writeToParcel(out, flags) }
            if (additionalHeaderIcon == null) out.writeInt(0) else { out.writeInt(1); additionalHeaderIcon.writeToParcel(out, flags) }
            if (headerRightType == null) out.writeInt(0) else { out.writeInt(1); headerRightType.writeToParcel(out, flags) }
            if (weight == null) out.writeInt(0) else { out.writeInt(1); out.writeFloat(weight) }
            if (type == null) out.writeInt(0) else { out.writeInt(1); type.writeToParcel(out, flags) }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<SuperAppWidgetMiniappsDto> {
            /**
             * The arguments below are read in exactly the order that writeToParcel wrote them.
             */
            override fun createFromParcel(parcel: Parcel): SuperAppWidgetMiniappsDto {
                return SuperAppWidgetMiniappsDto(
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readInt().let { marker ->
                        if (marker == 0) null else {
                            // An empty list, written as marker 1 and count 0, is read back as an
                            // empty list rather than null.
                            val count = parcel.readInt()
                            val list = ArrayList<SuperAppAppListItemDto>(count)
                            for (index in 0 until count) {
                                list.add(SuperAppAppListItemDto.CREATOR.createFromParcel(parcel))
                            }
                            list
                        }
                    },
                    parcel.readString(),
                    parcel.readInt().let { if (it == 0) null else SuperAppAccessibilityDto.CREATOR.createFromParcel(parcel) },
                    parcel.readInt().let { if (it == 0) null else SuperAppUniversalWidgetAdditionalHeaderIconDto.CREATOR.createFromParcel(parcel) },
                    parcel.readInt().let { if (it == 0) null else SuperAppUniversalWidgetHeaderRightTypeDto.CREATOR.createFromParcel(parcel) },
                    parcel.readInt().let { if (it == 0) null else parcel.readFloat() },
                    parcel.readInt().let { if (it == 0) null else SuperAppWidgetPayloadTypesDto.CREATOR.createFromParcel(parcel) }
                )
            }

            override fun newArray(size: Int): Array<SuperAppWidgetMiniappsDto?> {
                return arrayOfNulls(size)
            }
        }
    }
}
