package com.vk.api.generated.superApp.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

sealed class SuperAppWidgetPayloadDto : Parcelable {
    data class SuperAppUniversalWidgetTypeTablePayloadDto(
        /**
         * Универсальный root style
         */
        @SerializedName("root_style")
        val rootStyle: SuperAppUniversalWidgetTypeTableRootStyleDto,
        /**
         * Список данных таблицы
         */
        @SerializedName("items")
        val items: List<List<SuperAppUniversalWidgetTypeTableCellPayloadDto>>? = null,
        @SerializedName("action")
        val action: SuperAppUniversalWidgetActionDto? = null,
        @SerializedName("footer")
        val footer: SuperAppUniversalWidgetFooterDto? = null,
        @SerializedName("updated_time")
        val updatedTime: SuperAppUniversalWidgetUpdatedTimeDto? = null,
        @SerializedName("track_code")
        val trackCode: String? = null,
        @SerializedName("accessibility")
        val accessibility: SuperAppAccessibilityDto? = null,
        /**
         * Вес виджета
         */
        @SerializedName("weight")
        val weight: Float? = null,
        @SerializedName("type")
        val type: TypeDto? = null,
        /**
         * Стейт виджета
         */
        @SerializedName("state")
        val state: String? = null,
        /**
         * Заголовок виджета
         */
        @SerializedName("header_title")
        val headerTitle: String? = null,
        /**
         * Дополнительный хедер
         */
        @SerializedName("additional_header")
        val additionalHeader: String? = null,
        /**
         * Иконка дополнительного хедера
         */
        @SerializedName("additional_header_icon")
        val additionalHeaderIcon: SuperAppUniversalWidgetAdditionalHeaderIconDto? = null,
        @SerializedName("header_right_type")
        val headerRightType: SuperAppUniversalWidgetHeaderRightTypeDto? = null,
        /**
         * Иконки заголовка
         */
        @SerializedName("header_icon")
        val headerIcon: List<SuperAppUniversalWidgetImageItemDto>? = null,
    ) : SuperAppWidgetPayloadDto() {
        enum class TypeDto(
            val value: String,
        ) : Parcelable {
            /**
             * Gson maps the JSON string "universal_table" to this constant through the annotation,
             * not through value.
             */
            @SerializedName("universal_table")
            UNIVERSAL_TABLE("universal_table"),
            ;

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<TypeDto> {
                    // This throws if the string is null or doesn't match a constant name. It is
                    // only reached after marker 1, which means a name was written.
                    override fun createFromParcel(parcel: Parcel) = TypeDto.valueOf(parcel.readString()!!)

                    override fun newArray(size: Int) = arrayOfNulls<TypeDto?>(size)
                }
            }

            /**
             * Returns 0 because no file descriptors are written.
             */
            override fun describeContents() = 0

            override fun writeToParcel(
                parcel: Parcel,
                flags: Int,
            ) {
                // The constant name is written, not value. Renaming a constant breaks parcels that
                // are read back with valueOf.
                parcel.writeString(name)
            }
        }

        // Nullable values are preceded by a marker: 0 for null, 1 for a present value.
        constructor(parcel: Parcel) : this(
            SuperAppUniversalWidgetTypeTableRootStyleDto.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() != 0) {
                // The outer count is read first. Each row then has its own count before its cells.
                // For example, [[a, b], [c]] is written as 1, 2, 2, a, b, 1, c.
                buildList {
                    for (i in 0 until parcel.readInt()) {
                        add(
                            buildList {
                                for (j in 0 until parcel.readInt()) {
                                    add(SuperAppUniversalWidgetTypeTableCellPayloadDto.CREATOR.createFromParcel(parcel))
                                }
                            },
                        )
                    }
                }
            } else {
                null
            },
            parcel.readParcelable<SuperAppUniversalWidgetActionDto>(SuperAppUniversalWidgetTypeTablePayloadDto::class.java.classLoader),
            parcel.readParcelable<SuperAppUniversalWidgetFooterDto>(SuperAppUniversalWidgetTypeTablePayloadDto::class.java.classLoader),
            if (parcel.readInt() != 0) SuperAppUniversalWidgetUpdatedTimeDto.CREATOR.createFromParcel(parcel) else null,
            parcel.readString(),
            if (parcel.readInt() != 0) SuperAppAccessibilityDto.CREATOR.createFromParcel(parcel) else null,
            if (parcel.readInt() != 0) parcel.readFloat() else null,
            if (parcel.readInt() != 0) TypeDto.CREATOR.createFromParcel(parcel) else null,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() != 0) SuperAppUniversalWidgetAdditionalHeaderIconDto.CREATOR.createFromParcel(parcel) else null,
            if (parcel.readInt() != 0) SuperAppUniversalWidgetHeaderRightTypeDto.CREATOR.createFromParcel(parcel) else null,
            if (parcel.readInt() != 0) {
                buildList {
                    for (i in 0 until parcel.readInt()) {
                        add(SuperAppUniversalWidgetImageItemDto.CREATOR.createFromParcel(parcel))
                    }
                }
            } else {
                null
            },
        )

        override fun describeContents() = 0

        override fun writeToParcel(
            parcel: Parcel,
            flags: Int,
        ) {
            // The write order below must match the read order in the Parcel constructor exactly,
            // since the fields carry no names or tags. rootStyle is non-null, so it is always
            // written first and has no marker.
            rootStyle.writeToParcel(parcel, flags)
            // An empty list still gets marker 1 and size 0, so it reads back as an empty list, not
            // null.
            items?.let { items ->
                parcel.writeInt(1)
                parcel.writeInt(items.size)
                for (item in items) {
                    item.let { item ->
                        parcel.writeInt(item.size)
                        for (rhsItem in item) {
                            rhsItem.writeToParcel(parcel, flags)
                        }
                    }
                }
            } ?: parcel.writeInt(0)
            // writeParcelable stores the class name and handles null itself, so action and footer
            // need no marker. Reading them back needs the class loader passed in the constructor.
            parcel.writeParcelable(action, flags)
            parcel.writeParcelable(footer, flags)
            updatedTime?.let {
                parcel.writeInt(1)
                updatedTime.writeToParcel(parcel, flags)
            } ?: parcel.writeInt(0)
            // writeString accepts null and readString returns it, so the string fields skip the
            // 0/1 marker.
            parcel.writeString(trackCode)
            accessibility?.let {
                parcel.writeInt(1)
                accessibility.writeToParcel(parcel, flags)
            } ?: parcel.writeInt(0)
            // A present weight is written as marker 1 followed by the float. A null weight is
            // written as the single 0.
            weight?.let {
                parcel.writeInt(1)
                parcel.writeFloat(weight)
            } ?: parcel.writeInt(0)
            type?.let {
                parcel.writeInt(1)
                type.writeToParcel(parcel, flags)
            } ?: parcel.writeInt(0)
            parcel.writeString(state)
            parcel.writeString(headerTitle)
            parcel.writeString(additionalHeader)
            additionalHeaderIcon?.let {
                parcel.writeInt(1)
                additionalHeaderIcon.writeToParcel(parcel, flags)
            } ?: parcel.writeInt(0)
            headerRightType?.let {
                parcel.writeInt(1)
                headerRightType.writeToParcel(parcel, flags)
            } ?: parcel.writeInt(0)
            headerIcon?.let { headerIcon ->
                parcel.writeInt(1)
                parcel.writeInt(headerIcon.size)
                // Only the count and elements are written here, with no per-element marker.
                // Elements must be non-null.
                for (headerIcon in headerIcon) {
                    headerIcon.writeToParcel(parcel, flags)
                }
            } ?: parcel.writeInt(0)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<SuperAppUniversalWidgetTypeTablePayloadDto> {
                override fun createFromParcel(parcel: Parcel) = SuperAppUniversalWidgetTypeTablePayloadDto(parcel)

                override fun newArray(size: Int) = arrayOfNulls<SuperAppUniversalWidgetTypeTablePayloadDto?>(size)
            }
        }
    }
}
