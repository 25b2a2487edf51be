package com.vk.api.generated.superApp.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.vk.api.generated.exploreWidgets.dto.ExploreWidgetsBaseActionDto

/**
 * Each subclass parcels its own fields and has its own CREATOR; the base declares none, so a
 * reader must know the concrete subclass, as writeParcelable and readParcelable do by recording
 * the class name.
 */
sealed class SuperAppWidgetPayloadDto : Parcelable {
  data class SuperAppWidgetGreetingDto(
    @SerializedName("items")
    val items: List<SuperAppWidgetGreetingItemDto>? = null,
    @SerializedName("accessibility")
    val accessibility: SuperAppAccessibilityDto? = null,
    @SerializedName("additional_header_icon")
    val additionalHeaderIcon: SuperAppUniversalWidgetAdditionalHeaderIconDto? = null,
    @SerializedName("header_right_type")
    val headerRightType: SuperAppUniversalWidgetHeaderRightTypeDto? = null,
    @SerializedName("weight")
    val weight: Float? = null,
    @SerializedName("type")
    val type: SuperAppWidgetPayloadTypesDto? = null
  ) : SuperAppWidgetPayloadDto() {
    override fun describeContents(): Int {
      return 0
    }

    /**
     * Fields are written in a fixed order that createFromParcel reads back one for one;
     * reordering, adding or dropping a field on one side only shifts every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
      when {
        // A null list is a single 0, while an empty list is 1 then size 0, so it comes back as an
        // empty list, not as null.
        items == null ->
          parcel.writeInt(0)
        else -> {
          // Presence flag, then size, then each item written by itself
          parcel.writeInt(1)
          parcel.writeInt(items.size)
          for (item in items) {
            item.writeToParcel(parcel, flags)
          }
        }
      }
      when {
        accessibility == null ->
          parcel.writeInt(0)
        else -> {
          parcel.writeInt(1)
          accessibility.writeToParcel(parcel, flags)
        }
      }
      when {
        additionalHeaderIcon == null ->
          parcel.writeInt(0)
        else -> {
          parcel.writeInt(1)
          additionalHeaderIcon.writeToParcel(parcel, flags)
        }
      }
      when {
        headerRightType == null ->
          parcel.writeInt(0)
        else -> {
          parcel.writeInt(1)
          headerRightType.writeToParcel(parcel, flags)
        }
      }
      when {
        // A Float has no null slot in the parcel, so a present weight is the flag 1 followed by
        // the raw float.
        weight == null ->
          parcel.writeInt(0)
        else -> {
          parcel.writeInt(1)
          parcel.writeFloat(weight)
        }
      }
      when {
        type == null ->
          parcel.writeInt(0)
        else -> {
          parcel.writeInt(1)
          type.writeToParcel(parcel, flags)
        }
      }
    }

    companion object CREATOR : Parcelable.Creator<SuperAppWidgetGreetingDto> {
      /**
       * Any presence flag other than 0 counts as present, so only 0 yields null.
       */
      override fun createFromParcel(parcel: Parcel): SuperAppWidgetGreetingDto = SuperAppWidgetGreetingDto(
        items = when (parcel.readInt()) {
          0 -> null
          else -> {
            val size = parcel.readInt()
            // The written size only presizes the list; a negative size read from a misaligned
            // parcel makes ArrayList throw.
            val items = ArrayList<SuperAppWidgetGreetingItemDto>(size)
            for (index in 0 until size) {
              items.add(SuperAppWidgetGreetingItemDto.CREATOR.createFromParcel(parcel))
            }
            items
          }
        },
        accessibility = when (parcel.readInt()) {
          0 -> null
          else -> SuperAppAccessibilityDto.CREATOR.createFromParcel(parcel)
        },
        additionalHeaderIcon = when (parcel.readInt()) {
          0 -> null
          else -> SuperAppUniversalWidgetAdditionalHeaderIconDto.CREATOR.createFromParcel(parcel)
        },
        headerRightType = when (parcel.readInt()) {
          0 -> null
          else -> SuperAppUniversalWidgetHeaderRightTypeDto.CREATOR.createFromParcel(parcel)
        },
        weight = when (parcel.readInt()) {
          0 -> null
          else -> parcel.readFloat()
        },
        type = when (parcel.readInt()) {
          0 -> null
          else -> SuperAppWidgetPayloadTypesDto.CREATOR.createFromParcel(parcel)
        }
      )

      /**
       * The array starts filled with null, as Parcelable.Creator expects.
       */
      override fun newArray(size: Int): Array<SuperAppWidgetGreetingDto?> = arrayOfNulls(size)
    }
  }

  data class SuperAppWidgetGreetingV2Dto(
    @SerializedName("title")
    val title: String,
    @SerializedName("action")
    val action: ExploreWidgetsBaseActionDto? = null,
    @SerializedName("subtitle")
    val subtitle: List<SuperAppWidgetGreetingSubtitleItemDto>? = null,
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
    val type: SuperAppWidgetPayloadTypesDto? = null
  ) : SuperAppWidgetPayloadDto() {
    override fun describeContents(): Int {
      return 0
    }

    /**
     * Same fixed order as createFromParcel below, starting with the required title.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
      parcel.writeString(title)
      // writeParcelable records the class name itself, null included, so action needs no presence
      // flag.
      parcel.writeParcelable(action, flags)
      when {
        subtitle == null ->
          parcel.writeInt(0)
        else -> {
          // Presence flag, then size, then each item written by itself
          parcel.writeInt(1)
          parcel.writeInt(subtitle.size)
          for (item in subtitle) {
            item.writeToParcel(parcel, flags)
          }
        }
      }
      // writeString encodes null by itself, so trackCode needs no presence flag either.
      parcel.writeString(trackCode)
      when {
        accessibility == null ->
          parcel.writeInt(0)
        else -> {
          parcel.writeInt(1)
          accessibility.writeToParcel(parcel, flags)
        }
      }
      when {
        additionalHeaderIcon == null ->
          parcel.writeInt(0)
        else -> {
          parcel.writeInt(1)
          additionalHeaderIcon.writeToParcel(parcel, flags)
        }
      }
      when {
        headerRightType == null ->
          parcel.writeInt(0)
        else -> {
          parcel.writeInt(1)
          headerRightType.writeToParcel(parcel, flags)
        }
      }
      when {
        weight == null ->
          parcel.writeInt(0)
        else -> {
          parcel.writeInt(1)
          parcel.writeFloat(weight)
        }
      }
      when {
        type == null ->
          parcel.writeInt(0)
        else -> {
          parcel.writeInt(1)
          type.writeToParcel(parcel, flags)
        }
      }
    }

    companion object CREATOR : Parcelable.Creator<SuperAppWidgetGreetingV2Dto> {
      override fun createFromParcel(parcel: Parcel): SuperAppWidgetGreetingV2Dto = SuperAppWidgetGreetingV2Dto(
        title = parcel.readString()!!,
        action = parcel.readParcelable(SuperAppWidgetGreetingV2Dto::class.java.classLoader),
        subtitle = when (parcel.readInt()) {
          0 -> null
          else -> {
            val size = parcel.readInt()
            val items = ArrayList<SuperAppWidgetGreetingSubtitleItemDto>(size)
            for (index in 0 until size) {
              items.add(SuperAppWidgetGreetingSubtitleItemDto.CREATOR.createFromParcel(parcel))
            }
            items
          }
        },
        trackCode = parcel.readString(),
        accessibility = when (parcel.readInt()) {
          0 -> null
          else -> SuperAppAccessibilityDto.CREATOR.createFromParcel(parcel)
        },
        additionalHeaderIcon = when (parcel.readInt()) {
          0 -> null
          else -> SuperAppUniversalWidgetAdditionalHeaderIconDto.CREATOR.createFromParcel(parcel)
        },
        headerRightType = when (parcel.readInt()) {
          0 -> null
          else -> SuperAppUniversalWidgetHeaderRightTypeDto.CREATOR.createFromParcel(parcel)
        },
        weight = when (parcel.readInt()) {
          0 -> null
          else -> parcel.readFloat()
        },
        type = when (parcel.readInt()) {
          0 -> null
          else -> SuperAppWidgetPayloadTypesDto.CREATOR.createFromParcel(parcel)
        }
      )

      override fun newArray(size: Int): Array<SuperAppWidgetGreetingV2Dto?> = arrayOfNulls(size)
    }
  }
}
