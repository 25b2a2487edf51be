/*
 * Models a sub-icon as a closed set of three variants: a verified mark, a number badge with text
 * and a background color, and an icon built from a list of image items. Every variant holds a
 * one-constant TypeDto enum that matches its JSON "type" string. Each variant writes its own
 * fields to an Android Parcel and rebuilds them through its CREATOR in the same order. The
 * Deserializer reads the "type" field and hands the JSON to Gson as the matching concrete class.
 */
package com.vk.api.generated.superApp.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import helpers.JsonFieldReader
import helpers.ParcelListReader2
import helpers.ParcelListWriter3
import java.lang.reflect.Type

/**
 * The parcel form carries no subtype tag, so a reader must already know the concrete class and use
 * that class's CREATOR.
 */
public sealed class SuperAppUniversalWidgetImageSubIconDto : Parcelable {
  public data class SuperAppUniversalWidgetImageSubIconVerifiedDto(
    @SerializedName("type")
    public val type: TypeDto
  ) : SuperAppUniversalWidgetImageSubIconDto() {
    public enum class TypeDto(
      public val `value`: String
    ) : Parcelable {
      @SerializedName("verified")
      VERIFIED("verified");

      public override fun describeContents(): Int = 0

      /**
       * Writes the Kotlin constant name rather than `value`; VerifiedTypeDtoCreator reads it back
       * with valueOf, so the two sides must stay in step.
       */
      public override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
      }

      public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<TypeDto> = VerifiedTypeDtoCreator()
      }

      public class VerifiedTypeDtoCreator : Parcelable.Creator<TypeDto> {
        /**
         * A null string read from the parcel throws NullPointerException, and a name that is not a
         * constant of this enum makes valueOf throw IllegalArgumentException.
         */
        public override fun createFromParcel(parcel: Parcel): TypeDto =
            TypeDto.valueOf(parcel.readString()!!)

        public override fun newArray(size: Int): Array<TypeDto?> = arrayOfNulls(size)
      }
    }

    public override fun describeContents(): Int = 0

    /**
     * Only the type name is written, because this variant has no other fields.
     */
    public override fun writeToParcel(out: Parcel, flags: Int) {
      type.writeToParcel(out, flags)
    }

    public companion object {
      @JvmField
      public val CREATOR: Parcelable.Creator<SuperAppUniversalWidgetImageSubIconVerifiedDto> =
          VerifiedDtoCreator()
    }

    public class VerifiedDtoCreator : Parcelable.Creator<SuperAppUniversalWidgetImageSubIconVerifiedDto> {
      public override
          /**
           * Reads the type through the enum's CREATOR so that it uses the same name-based encoding
           * that writeToParcel wrote.
           */
          fun createFromParcel(parcel: Parcel): SuperAppUniversalWidgetImageSubIconVerifiedDto =
          SuperAppUniversalWidgetImageSubIconVerifiedDto(TypeDto.CREATOR.createFromParcel(parcel))

      public override fun newArray(size: Int): Array<SuperAppUniversalWidgetImageSubIconVerifiedDto?>
          = arrayOfNulls(size)
    }
  }

  public data class SuperAppUniversalWidgetImageSubIconNumberDto(
    @SerializedName("type")
    public val type: TypeDto,
    @SerializedName("content")
    public val content: String,
    @SerializedName("background_color")
    public val backgroundColor: String
  ) : SuperAppUniversalWidgetImageSubIconDto() {
    public enum class TypeDto(
      public val `value`: String
    ) : Parcelable {
      @SerializedName("number")
      NUMBER("number");

      public override fun describeContents(): Int = 0

      public override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
      }

      public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<TypeDto> = NumberTypeDtoCreator()
      }

      public class NumberTypeDtoCreator : Parcelable.Creator<TypeDto> {
        public override fun createFromParcel(parcel: Parcel): TypeDto =
            TypeDto.valueOf(parcel.readString()!!)

        public override fun newArray(size: Int): Array<TypeDto?> = arrayOfNulls(size)
      }
    }

    public override fun describeContents(): Int = 0

    /**
     * The order is type, content, backgroundColor, and NumberDtoCreator reads in that order;
     * swapping the two string writes would not fail, it would silently swap the values.
     */
    public override fun writeToParcel(out: Parcel, flags: Int) {
      type.writeToParcel(out, flags)
      out.writeString(content)
      out.writeString(backgroundColor)
    }

    public companion object {
      @JvmField
      public val CREATOR: Parcelable.Creator<SuperAppUniversalWidgetImageSubIconNumberDto> =
          NumberDtoCreator()
    }

    public class NumberDtoCreator : Parcelable.Creator<SuperAppUniversalWidgetImageSubIconNumberDto> {
      public override
          /**
           * For example, a parcel holding "NUMBER", "5", "#FF0000" rebuilds type NUMBER, content
           * "5" and backgroundColor "#FF0000".
           */
          fun createFromParcel(parcel: Parcel): SuperAppUniversalWidgetImageSubIconNumberDto =
          SuperAppUniversalWidgetImageSubIconNumberDto(TypeDto.CREATOR.createFromParcel(parcel),
          parcel.readString()!!, parcel.readString()!!)

      public override fun newArray(size: Int): Array<SuperAppUniversalWidgetImageSubIconNumberDto?> =
          arrayOfNulls(size)
    }
  }

  public data class SuperAppUniversalWidgetImageSubIconIconDto(
    @SerializedName("type")
    public val type: TypeDto,
    @SerializedName("icon")
    public val icon: List<SuperAppUniversalWidgetImageItemDto>
  ) : SuperAppUniversalWidgetImageSubIconDto() {
    public enum class TypeDto(
      public val `value`: String
    ) : Parcelable {
      /**
       * The constant is named NUMBER but its JSON value is "icon", so the parcel carries the
       * string "NUMBER" while JSON carries "icon".
       */
      @SerializedName("icon")
      NUMBER("icon");

      public override fun describeContents(): Int = 0

      public override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
      }

      public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<TypeDto> = IconTypeDtoCreator()
      }

      public class IconTypeDtoCreator : Parcelable.Creator<TypeDto> {
        public override fun createFromParcel(parcel: Parcel): TypeDto =
            TypeDto.valueOf(parcel.readString()!!)

        public override fun newArray(size: Int): Array<TypeDto?> = arrayOfNulls(size)
      }
    }

    public override fun describeContents(): Int = 0

    /**
     * Parcel layout: the type name, then an Int item count, then each item's own parcel form.
     */
    public override fun writeToParcel(out: Parcel, flags: Int) {
      type.writeToParcel(out, flags)
      // Writes the item count first, then each item in order
      val iterator = ParcelListWriter3.writeSizeAndIterate(out, icon)
      while (iterator.hasNext()) {
        (iterator.next() as SuperAppUniversalWidgetImageItemDto).writeToParcel(out, flags)
      }
    }

    public companion object {
      @JvmField
      public val CREATOR: Parcelable.Creator<SuperAppUniversalWidgetImageSubIconIconDto> =
          IconDtoCreator()
    }

    public class IconDtoCreator : Parcelable.Creator<SuperAppUniversalWidgetImageSubIconIconDto> {
      public override
          fun createFromParcel(parcel: Parcel): SuperAppUniversalWidgetImageSubIconIconDto {
        val type = TypeDto.CREATOR.createFromParcel(parcel)
        // A negative count makes the ArrayList constructor throw IllegalArgumentException; a count
        // of 0 leaves the loop unrun and gives an empty list.
        val size = parcel.readInt()
        val icon = ArrayList<SuperAppUniversalWidgetImageItemDto>(size)
        // Each step reads one item into the list and returns the next index
        var index = 0
        // For example, a count of 2 moves index from 0 to 1 to 2 and then stops, so readItem must
        // advance the index by exactly one each call.
        while (index != size) {
          index = ParcelListReader2.readItem(SuperAppUniversalWidgetImageItemDto.CREATOR, parcel, icon, index)
        }
        return SuperAppUniversalWidgetImageSubIconIconDto(type, icon)
      }

      public override fun newArray(size: Int): Array<SuperAppUniversalWidgetImageSubIconIconDto?> =
          arrayOfNulls(size)
    }
  }

  /**
   * Gson calls this for the sealed base type, and it delegates each case to the context with a
   * concrete class.
   */
  public class Deserializer : JsonDeserializer<SuperAppUniversalWidgetImageSubIconDto> {
    // Picks the concrete subtype from the "type" field
    public override fun deserialize(
      json: JsonElement,
      type: Type,
      context: JsonDeserializationContext,
    ): SuperAppUniversalWidgetImageSubIconDto {
      val typestr = JsonFieldReader.readString(json, context, "type")
      when (typestr) {
        "verified" -> return context.deserialize(json, SuperAppUniversalWidgetImageSubIconVerifiedDto::class.java)
        "number" -> return context.deserialize(json, SuperAppUniversalWidgetImageSubIconNumberDto::class.java)
        "icon" -> return context.deserialize(json, SuperAppUniversalWidgetImageSubIconIconDto::class.java)
      }
      // This is reached for any "type" outside the three known strings; for example, "badge" gives
      // the message "no mapping for the type:badge".
      throw IllegalStateException("no mapping for the type:$typestr")
    }
  }
}
