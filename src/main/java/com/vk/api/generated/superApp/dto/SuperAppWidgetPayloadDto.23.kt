package com.vk.api.generated.superApp.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.vk.api.generated.base.dto.BaseImageDto

// Widget payload DTOs, among them the VK Pay slim and weather widgets,
// with their status and currency enums and their parcel creators.
sealed class SuperAppWidgetPayloadDto() : Parcelable {
    /**
     * VK Pay slim widget payload. Every field is optional and defaults to null, so Gson or a
     * parcel may leave any of them unset.
     */
    data class SuperAppWidgetVkpaySlimDto(
        @SerializedName("status")
        private val status: StatusDto? = null,
        @SerializedName("is_hidden")
        private val isHidden: Boolean? = null,
        @SerializedName("currency")
        private val currency: CurrencyDto? = null,
        @SerializedName("track_code")
        private val trackCode: String? = null,
        @SerializedName("balance")
        private val balance: Float? = null,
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
        @Suppress("unused")
        enum class CurrencyDto(
            val value: String,
        ) : Parcelable {
            /**
             * Gson maps the JSON string to this constant through the annotation; value holds the
             * same string for other uses.
             */
            @SerializedName("RUB")
            RUB("RUB");

            /**
             * 0 means the parcel holds no file descriptors.
             */
            override fun describeContents(): Int = 0

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                // The constant name is written, not the JSON value, because the creator restores
                // it with valueOf. Renaming a constant breaks reading parcels that hold the old
                // name.
                parcel.writeString(this.name)
            }

            companion object {
                /**
                 * Android looks up a static CREATOR field by reflection, so it must be exposed as
                 * a plain Java field.
                 */
                @JvmField
                val CREATOR: Parcelable.Creator<CurrencyDto> = CurrencyDtoCreator()
            }

            class CurrencyDtoCreator : Parcelable.Creator<CurrencyDto> {
                override fun createFromParcel(parcel: Parcel): CurrencyDto {
                    // Throws if the string is null or names no constant; parcels are only expected
                    // to come from writeToParcel.
                    return CurrencyDto.valueOf(parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<CurrencyDto?> {
                    // Parcelable arrays start filled with nulls, and the framework fills them.
                    return arrayOfNulls(size)
                }
            }
        }

        @Suppress("unused")
        enum class StatusDto(
            val value: String,
        ) : Parcelable {
            /**
             * JSON "active" and "inactive" become ACTIVE and INACTIVE through these annotations,
             * not through the constant names.
             */
            @SerializedName("active")
            ACTIVE("active"),
            @SerializedName("inactive")
            INACTIVE("inactive");

            override fun describeContents(): Int = 0

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(this.name)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<StatusDto> = StatusDtoCreator()
            }

            class StatusDtoCreator : Parcelable.Creator<StatusDto> {
                override fun createFromParcel(parcel: Parcel): StatusDto {
                    return StatusDto.valueOf(parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<StatusDto?> {
                    return arrayOfNulls(size)
                }
            }
        }

        override fun describeContents(): Int = 0

        /**
         * Each nullable field is written as a presence int, 0 for null or 1 followed by the value.
         * The creator reads fields in this exact order, so a field added, removed or moved here
         * must change there too.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (status == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                status.writeToParcel(parcel, flags)
            }
            if (isHidden == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // The Boolean is stored as an int after its presence flag, so true gives 1, 1 and
                // false gives 1, 0.
                parcel.writeInt(if (isHidden) 1 else 0)
            }
            if (currency == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                currency.writeToParcel(parcel, flags)
            }
            // writeString stores null by itself, so strings take no presence flag here or in the
            // creator.
            parcel.writeString(trackCode)
            if (balance == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // For example, a balance of 12.5 writes 1 then 12.5, and a null balance writes
                // only 0.
                parcel.writeFloat(balance)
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
            val CREATOR: Parcelable.Creator<SuperAppWidgetVkpaySlimDto> = VkpaySlimDtoCreator()
        }

        class VkpaySlimDtoCreator : Parcelable.Creator<SuperAppWidgetVkpaySlimDto> {
            /**
             * Reads fields in the same order writeToParcel wrote them. Each read of 0 means null
             * and consumes nothing more, so one misplaced read shifts every later field.
             */
            override fun createFromParcel(parcel: Parcel): SuperAppWidgetVkpaySlimDto {
                return SuperAppWidgetVkpaySlimDto(
                    status = (if (parcel.readInt() == 0) null else StatusDto.CREATOR.createFromParcel(parcel)),
                    isHidden = (if (parcel.readInt() == 0) null else (parcel.readInt() != 0)),
                    currency = (if (parcel.readInt() == 0) null else CurrencyDto.CREATOR.createFromParcel(parcel)),
                    trackCode = parcel.readString(),
                    balance = (if (parcel.readInt() == 0) null else parcel.readFloat()),
                    accessibility = (if (parcel.readInt() == 0) null else SuperAppAccessibilityDto.CREATOR.createFromParcel(parcel)),
                    additionalHeaderIcon = (if (parcel.readInt() == 0) null else SuperAppUniversalWidgetAdditionalHeaderIconDto.CREATOR.createFromParcel(parcel)),
                    headerRightType = (if (parcel.readInt() == 0) null else SuperAppUniversalWidgetHeaderRightTypeDto.CREATOR.createFromParcel(parcel)),
                    weight = (if (parcel.readInt() == 0) null else parcel.readFloat()),
                    type = (if (parcel.readInt() == 0) null else SuperAppWidgetPayloadTypesDto.CREATOR.createFromParcel(parcel)),
                )
            }

            override fun newArray(size: Int): Array<SuperAppWidgetVkpaySlimDto?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Weather widget payload. Only title, temperature and mainDescription are required. The rest
     * default to null.
     */
    data class SuperAppWidgetWeatherDto(
        @SerializedName("title")
        private val title: String,
        @SerializedName("temperature")
        private val temperature: String,
        @SerializedName("main_description")
        private val mainDescription: String,
        @SerializedName("app_id")
        private val appId: Int? = null,
        @SerializedName("webview_url")
        private val webviewUrl: String? = null,
        @SerializedName("short_description")
        private val shortDescription: String? = null,
        @SerializedName("short_description_additional_value")
        private val shortDescriptionAdditionalValue: String? = null,
        @SerializedName("images")
        private val images: List<BaseImageDto>? = null,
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
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // title, temperature and mainDescription are non-nullable. The creator asserts each
            // read string is non-null and throws otherwise.
            parcel.writeString(title)
            parcel.writeString(temperature)
            parcel.writeString(mainDescription)
            if (appId == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(appId)
            }
            parcel.writeString(webviewUrl)
            parcel.writeString(shortDescription)
            parcel.writeString(shortDescriptionAdditionalValue)
            // A null list writes a single 0. A list of two images writes 1, 2 and then the two
            // images, so an empty list (1, 0) stays distinct from null.
            if (images == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // The element count lets the creator know how many images follow.
                parcel.writeInt(images.size)
                for (image in images) {
                    // writeParcelable records the concrete class with each image, which
                    // readParcelable needs to pick the creator.
                    parcel.writeParcelable(image, flags)
                }
            }
            parcel.writeString(trackCode)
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
            val CREATOR: Parcelable.Creator<SuperAppWidgetWeatherDto> = WeatherDtoCreator()
        }

        class WeatherDtoCreator : Parcelable.Creator<SuperAppWidgetWeatherDto> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): SuperAppWidgetWeatherDto {
                return SuperAppWidgetWeatherDto(
                    title = parcel.readString()!!,
                    temperature = parcel.readString()!!,
                    mainDescription = parcel.readString()!!,
                    appId = (if (parcel.readInt() == 0) null else parcel.readInt()),
                    webviewUrl = parcel.readString(),
                    shortDescription = parcel.readString(),
                    shortDescriptionAdditionalValue = parcel.readString(),
                    images = (if (parcel.readInt() == 0) null else {
                        // The loop runs exactly size times and reads the images in the order they
                        // were written.
                        val size = parcel.readInt()
                        val list = ArrayList<BaseImageDto?>(size)
                        var index = 0
                        // Images are read one by one with this class's class loader, as they were written.
                        while (index != size) {
                            list.add(parcel.readParcelable<BaseImageDto>(SuperAppWidgetWeatherDto::class.java.classLoader))
                            index++
                        }
                        // The list was built as a list of nullable images and is cast to the
                        // declared non-nullable type.
                        list as List<BaseImageDto>
                    }),
                    trackCode = parcel.readString(),
                    accessibility = (if (parcel.readInt() == 0) null else SuperAppAccessibilityDto.CREATOR.createFromParcel(parcel)),
                    additionalHeaderIcon = (if (parcel.readInt() == 0) null else SuperAppUniversalWidgetAdditionalHeaderIconDto.CREATOR.createFromParcel(parcel)),
                    headerRightType = (if (parcel.readInt() == 0) null else SuperAppUniversalWidgetHeaderRightTypeDto.CREATOR.createFromParcel(parcel)),
                    weight = (if (parcel.readInt() == 0) null else parcel.readFloat()),
                    type = (if (parcel.readInt() == 0) null else SuperAppWidgetPayloadTypesDto.CREATOR.createFromParcel(parcel)),
                )
            }

            override fun newArray(size: Int): Array<SuperAppWidgetWeatherDto?> {
                return arrayOfNulls(size)
            }
        }
    }
}
