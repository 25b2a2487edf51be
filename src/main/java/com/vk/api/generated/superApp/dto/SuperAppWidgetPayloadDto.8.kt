package com.vk.api.generated.superApp.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

public sealed class SuperAppWidgetPayloadDto : Parcelable {
  public data class SuperAppUniversalWidgetTypeScrollPayloadDto(
    /**
     * Информация о дизайне виджета
     */
    @SerializedName("root_style")
    private val rootStyle: SuperAppUniversalWidgetTypeScrollRootStyleDto,
    @SerializedName("items")
    private val items: List<SuperAppUniversalWidgetTypeScrollItemPayloadDto>? = null,
    @SerializedName("action")
    private val action: SuperAppUniversalWidgetActionDto? = null,
    /**
     * Информация о футере
     */
    @SerializedName("footer")
    private val footer: SuperAppUniversalWidgetFooterDto? = null,
    @SerializedName("updated_time")
    private val updatedTime: SuperAppUniversalWidgetUpdatedTimeDto? = null,
    /**
     * Коэффициент распределения веса для виджета
     */
    @SerializedName("weight")
    private val weight: Float? = null,
    @SerializedName("type")
    private val type: TypeDto? = null,
    /**
     * Состояние карточки
     */
    @SerializedName("state")
    private val state: String? = null,
    @SerializedName("track_code")
    private val trackCode: String? = null,
    /**
     * Информация о дополнительных аттрибутах для accessibility
     */
    @SerializedName("accessibility")
    private val accessibility: SuperAppAccessibilityDto? = null,
    @SerializedName("header_title")
    private val headerTitle: String? = null,
    @SerializedName("additional_header")
    private val additionalHeader: String? = null,
    /**
     * Иконка у дополнительно строки
     */
    @SerializedName("additional_header_icon")
    private val additionalHeaderIcon: SuperAppUniversalWidgetAdditionalHeaderIconDto? = null,
    /**
     * Что нужно вывести на правой стороне шапки
     */
    @SerializedName("header_right_type")
    private val headerRightType: SuperAppUniversalWidgetHeaderRightTypeDto? = null,
    /**
     * Иконки в заголовке карточки
     */
    @SerializedName("header_icon")
    private val headerIcon: List<SuperAppUniversalWidgetImageItemDto>? = null
  ) : SuperAppWidgetPayloadDto() {
    override fun describeContents(): Int = 0

    // The order of writes here is the parcel layout. createFromParcel reads the same fields in the
    // same order, so adding, removing or moving a field means changing both sides together.
    override fun writeToParcel(out: Parcel, flags: Int) {
      // rootStyle is non-null, so it is written first with no presence marker, and the reader
      // takes it first as well.
      rootStyle.writeToParcel(out, flags)
      // Each nullable nested value is preceded by an int marker: 0 means null and nothing follows,
      // and 1 means the value follows.
      if (items == null) {
        out.writeInt(0)
      } else {
        out.writeInt(1)
        // The count comes before the elements so the reader knows how many to take. Two items
        // write 1, 2, item, item. An empty list writes 1, 0 and reads back as an empty list, not
        // null.
        out.writeInt(items.size)
        items.forEach {
          it.writeToParcel(out, flags)
        }
      }
      // writeParcelable handles null itself and stores the concrete class, so action and footer
      // carry no marker. The reader must use readParcelable with a class loader that can find that
      // class.
      out.writeParcelable(action, flags)
      out.writeParcelable(footer, flags)
      if (updatedTime == null) {
        out.writeInt(0)
      } else {
        out.writeInt(1)
        updatedTime.writeToParcel(out, flags)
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
      // writeString keeps null, so strings carry no marker.
      out.writeString(state)
      out.writeString(trackCode)
      if (accessibility == null) {
        out.writeInt(0)
      } else {
        out.writeInt(1)
        accessibility.writeToParcel(out, flags)
      }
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
        headerIcon.forEach {
          it.writeToParcel(out, flags)
        }
      }
    }

    public enum class TypeDto(
      public val `value`: String
    ) : Parcelable {
      @SerializedName("universal_scroll")
      UNIVERSAL_SCROLL("universal_scroll");

      override fun describeContents(): Int = 0

      override fun writeToParcel(out: Parcel, flags: Int) {
        // The constant name is written, not the JSON value. valueOf on read throws for any name
        // this enum lacks, so renaming a constant breaks parcels that carry the old name.
        out.writeString(this.name)
      }

      public object TypeDtoCreator : Parcelable.Creator<TypeDto> {
        /**
         * The !! throws if the string at this position is null. It is only reached after the
         * enclosing payload has read a marker of 1.
         */
        override fun createFromParcel(parcel: Parcel) = TypeDto.valueOf(parcel.readString()!!)

        override fun newArray(size: Int) = arrayOfNulls<TypeDto>(size)
      }

      public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<TypeDto> = TypeDtoCreator

      }
    }

    public companion object {
      @JvmField
      public val CREATOR: Parcelable.Creator<SuperAppUniversalWidgetTypeScrollPayloadDto> =
          object : Parcelable.Creator<SuperAppUniversalWidgetTypeScrollPayloadDto> {
        override
            fun createFromParcel(parcel: Parcel): SuperAppUniversalWidgetTypeScrollPayloadDto =
            SuperAppUniversalWidgetTypeScrollPayloadDto(
            rootStyle = SuperAppUniversalWidgetTypeScrollRootStyleDto.CREATOR.createFromParcel(parcel),
            items = if (parcel.readInt() == 0) {
              null
            } else {
              val tmpItems0 = mutableListOf<com.vk.api.generated.superApp.dto.SuperAppUniversalWidgetTypeScrollItemPayloadDto>()
              repeat(parcel.readInt()) {
                tmpItems0 += com.vk.api.generated.superApp.dto.SuperAppUniversalWidgetTypeScrollItemPayloadDto.CREATOR.createFromParcel(parcel)
              }
              tmpItems0
            },
            action = parcel.readParcelable(SuperAppUniversalWidgetTypeScrollPayloadDto::class.java.classLoader),
            footer = parcel.readParcelable(SuperAppUniversalWidgetTypeScrollPayloadDto::class.java.classLoader),
            updatedTime = if (parcel.readInt() == 0) {
              null
            } else {
              com.vk.api.generated.superApp.dto.SuperAppUniversalWidgetUpdatedTimeDto.CREATOR.createFromParcel(parcel)
            },
            weight = if (parcel.readInt() == 0) {
              null
            } else {
              parcel.readFloat()
            },
            type = if (parcel.readInt() == 0) {
              null
            } else {
              TypeDto.CREATOR.createFromParcel(parcel)
            },
            state = parcel.readString(),
            trackCode = parcel.readString(),
            accessibility = if (parcel.readInt() == 0) {
              null
            } else {
              com.vk.api.generated.superApp.dto.SuperAppAccessibilityDto.CREATOR.createFromParcel(parcel)
            },
            headerTitle = parcel.readString(),
            additionalHeader = parcel.readString(),
            additionalHeaderIcon = if (parcel.readInt() == 0) {
              null
            } else {
              com.vk.api.generated.superApp.dto.SuperAppUniversalWidgetAdditionalHeaderIconDto.CREATOR.createFromParcel(parcel)
            },
            headerRightType = if (parcel.readInt() == 0) {
              null
            } else {
              com.vk.api.generated.superApp.dto.SuperAppUniversalWidgetHeaderRightTypeDto.CREATOR.createFromParcel(parcel)
            },
            headerIcon = if (parcel.readInt() == 0) {
              null
            } else {
              val tmpHeaderIcon1 = mutableListOf<SuperAppUniversalWidgetImageItemDto>()
              repeat(parcel.readInt()) {
                tmpHeaderIcon1 +=
                    SuperAppUniversalWidgetImageItemDto.CREATOR.createFromParcel(parcel)
              }
              tmpHeaderIcon1
            }
          )

        // This allocates the array that Parcel fills when it unparcels arrays of this type. Slots
        // stay null until they are filled.
        override fun newArray(size: Int): Array<SuperAppUniversalWidgetTypeScrollPayloadDto?> =
            arrayOfNulls(size)
      }

    }
  }

}
