/*
 * Models the foreground of a showcase subscribe tile as a sealed Parcelable type with two
 * variants: a styled text line or a stack of images with an optional count and text. Gson builds
 * instances through the nested Deserializer, which reads the JSON "type" string and hands the same
 * JSON to the context for the matching variant class. Each variant writes its fields to a Parcel
 * in a fixed order. Its private Creator reads them back in that same order, so the two sides must
 * change together.
 */
package com.vk.api.generated.superAppShowcase.dto

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import com.vk.api.generated.superApp.dto.SuperAppUniversalWidgetImageBlockDto

import kotlinx.parcelize.Parcelize

import java.lang.reflect.Type

sealed class SuperAppShowcaseSubscribeTileForegroundDto : Parcelable {
    class Deserializer : JsonDeserializer<SuperAppShowcaseSubscribeTileForegroundDto> {
        /**
         * Dispatch depends only on the "type" value: "text" and "user_stack" pick a variant, and
         * any other value throws IllegalStateException through error(). JSON that is not an object
         * throws from asJsonObject before any mapping happens.
         */
        override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext,
        ): SuperAppShowcaseSubscribeTileForegroundDto = when (json.asJsonObject["type"].asString) {
            "text" -> context.deserialize<SuperAppShowcaseTileForegroundTextDto>(
                json,
                SuperAppShowcaseTileForegroundTextDto::class.java
            )
            "user_stack" -> context.deserialize<SuperAppShowcaseTileForegroundUserStackDto>(
                json,
                SuperAppShowcaseTileForegroundUserStackDto::class.java
            )
            else -> error("no mapping for the type:${json.asJsonObject["type"].asString}")
        }
    }

    data class SuperAppShowcaseTileForegroundUserStackDto(
        @SerializedName("type")
        private val type: TypeDto,
        @SerializedName("items")
        private val items: List<SuperAppUniversalWidgetImageBlockDto>,
        @SerializedName("count")
        private val count: Int?,
        @SerializedName("text")
        private val text: String?,
    ) : SuperAppShowcaseSubscribeTileForegroundDto() {
        override fun describeContents() = 0

        /**
         * Parcel layout is type, item count, each item, then the count flag with its optional
         * value, then text. The Creator below reads in exactly this order.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
            type.writeToParcel(parcel, flags)
            writeInt(items.size)
            for (item in items) {
                writeParcelable(item, flags)
            }
            // A nullable Int is stored as a presence flag. For example, count 5 writes 1 then 5,
            // while null writes only 0.
            if (count == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(count)
            }
            writeString(text)
        }

        @Parcelize
        enum class TypeDto(val value: String) : Parcelable {
            @SerializedName("user_stack")
            USER_STACK("user_stack")
        }

        private object SuperAppShowcaseTileForegroundUserStackDtoCreator :
            Parcelable.Creator<SuperAppShowcaseTileForegroundUserStackDto> {
            override fun createFromParcel(parcel: Parcel): SuperAppShowcaseTileForegroundUserStackDto {
                // Reads must follow the writeToParcel order exactly, or every later field is
                // misread.
                val type = TypeDto.CREATOR.createFromParcel(parcel)
                val size = parcel.readInt()
                val items = ArrayList<SuperAppUniversalWidgetImageBlockDto>(size)
                var index = 0
                // Reads exactly the number of items written. A size of 0 yields an empty list. A
                // null item fails at the !! assertion.
                while (index != size) {
                    items.add(
                        parcel.readParcelable<SuperAppUniversalWidgetImageBlockDto>(
                            SuperAppShowcaseTileForegroundUserStackDto::class.java.classLoader
                        )!!
                    )
                    index++
                }
                return SuperAppShowcaseTileForegroundUserStackDto(
                    type = type,
                    items = items,
                    count = if (parcel.readInt() == 0) null else parcel.readInt(),
                    text = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<SuperAppShowcaseTileForegroundUserStackDto?> = arrayOfNulls(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SuperAppShowcaseTileForegroundUserStackDto> =
                SuperAppShowcaseTileForegroundUserStackDtoCreator
        }
    }

    data class SuperAppShowcaseTileForegroundTextDto(
        @SerializedName("type")
        private val type: TypeDto,
        @SerializedName("text")
        private val text: String,
        @SerializedName("style")
        private val style: StyleDto,
    ) : SuperAppShowcaseSubscribeTileForegroundDto() {
        override fun describeContents() = 0

        /**
         * Layout is type, text, style. The Creator reads the same sequence back.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
            type.writeToParcel(parcel, flags)
            writeString(text)
            style.writeToParcel(parcel, flags)
        }

        @Parcelize
        enum class TypeDto(val value: String) : Parcelable {
            @SerializedName("text")
            TEXT("text")
        }

        @Parcelize
        enum class StyleDto(val value: String) : Parcelable {
            @SerializedName("primary")
            PRIMARY("primary"),

            @SerializedName("secondary")
            SECONDARY("secondary")
        }

        private object SuperAppShowcaseTileForegroundTextDtoCreator :
            Parcelable.Creator<SuperAppShowcaseTileForegroundTextDto> {
            override fun createFromParcel(parcel: Parcel): SuperAppShowcaseTileForegroundTextDto =
                SuperAppShowcaseTileForegroundTextDto(
                    type = TypeDto.CREATOR.createFromParcel(parcel),
                    text = parcel.readString()!!,
                    style = StyleDto.CREATOR.createFromParcel(parcel)
                )

            override fun newArray(size: Int): Array<SuperAppShowcaseTileForegroundTextDto?> = arrayOfNulls(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SuperAppShowcaseTileForegroundTextDto> =
                SuperAppShowcaseTileForegroundTextDtoCreator
        }
    }
}
