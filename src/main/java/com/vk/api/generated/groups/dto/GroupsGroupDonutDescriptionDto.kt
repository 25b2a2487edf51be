/*
 * Models a group's Donut description, which arrives from JSON in one of two shapes chosen by its
 * "type" string and can travel through an Android Parcel. Gson hands each object to Deserializer,
 * which reads "type" and delegates to the disabled or enabled subclass; each subclass has a
 * one-constant TypeDto enum for its tag. Parceling follows one scheme throughout: writeToParcel
 * writes fields in a fixed order, lists as a count then the elements, and nullable fields behind a
 * 0/1 flag. Each Creator reads them back in exactly that order, so adding or reordering a field
 * means changing the writer and its Creator together.
 */
package com.vk.api.generated.groups.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import com.vk.api.generated.base.dto.BaseImageDto
import com.vk.api.generated.base.dto.BaseLinkButtonDto
import com.vk.api.generated.users.dto.UsersUserDonatedFriendDto
import java.lang.reflect.Type

sealed class GroupsGroupDonutDescriptionDto : Parcelable {
    /**
     * Picks the concrete subclass by the "type" field of the JSON object.
     */
    class Deserializer : JsonDeserializer<GroupsGroupDonutDescriptionDto> {
        /**
         * Any "type" value other than "disabled" or "enabled" throws IllegalStateException naming
         * the value, so an unrecognised type fails the whole parse instead of being skipped.
         */
        override fun deserialize(
            json: JsonElement,
            typeOfT: Type?,
            context: JsonDeserializationContext
        ): GroupsGroupDonutDescriptionDto = when(json.asJsonObject.get("type").asString) {
            "disabled" -> context.deserialize<GroupsGroupDonutDescriptionLevelsDisabledDto>(json,
                    GroupsGroupDonutDescriptionLevelsDisabledDto::class.java)
            "enabled" -> context.deserialize<GroupsGroupDonutDescriptionLevelsEnabledDto>(json,
                    GroupsGroupDonutDescriptionLevelsEnabledDto::class.java)
            else -> throw IllegalStateException("no mapping for the type:"+json.asJsonObject.get("type").asString)
        }
    }

    /**
     * Its first five fields are written unconditionally, and the six nullable ones each carry a
     * presence flag in the parcel.
     */
    data class GroupsGroupDonutDescriptionLevelsDisabledDto(
        @SerializedName("type")
        private val type: TypeDto,
        @SerializedName("image")
        private val image: List<BaseImageDto>,
        @SerializedName("statistics")
        private val statistics: List<GroupsGroupDonutStatisticDto>,
        @SerializedName("text")
        private val text: String,
        @SerializedName("title")
        private val title: String,
        @SerializedName("about_button")
        private val aboutButton: BaseLinkButtonDto? = null,
        @SerializedName("button")
        private val button: BaseLinkButtonDto? = null,
        @SerializedName("friends")
        private val friends: List<UsersUserDonatedFriendDto>? = null,
        @SerializedName("price")
        private val price: Int? = null,
        @SerializedName("has_icon")
        private val hasIcon: Boolean? = null,
        @SerializedName("subscription_info")
        private val subscriptionInfo: GroupsGroupDonutSubscriptionInfoDto? = null
    ) : GroupsGroupDonutDescriptionDto() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
            type.writeToParcel(this, flags)
            // Lists are written as size then elements, and the Creator's List(readInt()) consumes
            // the size first; two images write 2, then image one, then image two.
            writeInt(image.size)
            image.forEach { it.writeToParcel(this, flags) }
            writeInt(statistics.size)
            statistics.forEach { it.writeToParcel(this, flags) }
            writeString(text)
            writeString(title)
            if (aboutButton == null) {
                writeInt(0)
            } else {
                writeInt(1)
                aboutButton.writeToParcel(this, flags)
            }
            if (button == null) {
                writeInt(0)
            } else {
                writeInt(1)
                button.writeToParcel(this, flags)
            }
            // A nullable list gets two header ints, so null writes 0, an empty list writes 1 and
            // 0, and three friends write 1 and 3 followed by the three friends; null and empty
            // therefore survive the round trip as distinct values.
            if (friends == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(friends.size)
                friends.forEach { it.writeToParcel(this, flags) }
            }
            if (price == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(price)
            }
            // The Boolean is stored as an int after its flag: true writes 1 and 1, false writes 1
            // and 0, null writes only 0.
            if (hasIcon == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (hasIcon) 1 else 0)
            }
            if (subscriptionInfo == null) {
                writeInt(0)
            } else {
                writeInt(1)
                subscriptionInfo.writeToParcel(this, flags)
            }
        }

        /**
         * Values: disabled
         */
        enum class TypeDto(val value: String) : Parcelable {
            @SerializedName("disabled")
            DISABLED("disabled"),
            ;

            override fun describeContents(): Int = 0

            /**
             * Only the constant's name is written, not its value string, and the Creator restores
             * it with valueOf. Renaming a constant therefore changes what is written and what can
             * be read.
             */
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(name)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<TypeDto> = DisabledTypeDtoCreator()
            }

            class DisabledTypeDtoCreator : Parcelable.Creator<TypeDto> {
                /**
                 * valueOf throws IllegalArgumentException for a name with no matching constant,
                 * and !! throws if the parcel holds a null string.
                 */
                override fun createFromParcel(parcel: Parcel): TypeDto = TypeDto.valueOf(parcel.readString()!!)

                override fun newArray(size: Int): Array<TypeDto?> = arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<GroupsGroupDonutDescriptionLevelsDisabledDto> = DisabledDtoCreator()
        }

        class DisabledDtoCreator : Parcelable.Creator<GroupsGroupDonutDescriptionLevelsDisabledDto> {
            override fun createFromParcel(parcel: Parcel):
                    GroupsGroupDonutDescriptionLevelsDisabledDto = with(parcel) {
                // Kotlin evaluates named arguments in the order they are written, so this argument
                // list is the read order and must mirror writeToParcel field for field.
                GroupsGroupDonutDescriptionLevelsDisabledDto(
                    type = TypeDto.CREATOR.createFromParcel(this),
                    image = List(readInt()) { BaseImageDto.CREATOR.createFromParcel(this) },
                    statistics = List(readInt()) { GroupsGroupDonutStatisticDto.CREATOR.createFromParcel(this) },
                    text = readString()!!,
                    title = readString()!!,
                    aboutButton = if (readInt() == 0) {
                        null
                    } else {
                        BaseLinkButtonDto.CREATOR.createFromParcel(this)
                    },
                    button = if (readInt() == 0) {
                        null
                    } else {
                        BaseLinkButtonDto.CREATOR.createFromParcel(this)
                    },
                    friends = if (readInt() == 0) {
                        null
                    } else {
                        List(readInt()) { UsersUserDonatedFriendDto.CREATOR.createFromParcel(this) }
                    },
                    price = if (readInt() == 0) {
                        null
                    } else {
                        readInt()
                    },
                    hasIcon = if (readInt() == 0) {
                        null
                    } else {
                        // Any non-zero int reads back as true, matching the 1 written for true.
                        readInt() != 0
                    },
                    subscriptionInfo = if (readInt() == 0) {
                        null
                    } else {
                        GroupsGroupDonutSubscriptionInfoDto.CREATOR.createFromParcel(this)
                    },
                )
            }

            override fun newArray(size: Int): Array<GroupsGroupDonutDescriptionLevelsDisabledDto?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * The enabled shape carries the subscription levels plus optional friends and the current
     * level instead of the flat text fields.
     */
    data class GroupsGroupDonutDescriptionLevelsEnabledDto(
        @SerializedName("type")
        private val type: TypeDto,
        @SerializedName("levels")
        private val levels: List<GroupsGroupDonutSubscriptionLevelDto>,
        @SerializedName("friends")
        private val friends: List<UsersUserDonatedFriendDto>? = null,
        @SerializedName("current_level")
        private val currentLevel: Int? = null
    ) : GroupsGroupDonutDescriptionDto() {
        override fun describeContents(): Int = 0

        /**
         * Uses the same order-sensitive scheme as the disabled shape: tag, level count and levels,
         * then flagged friends and current level.
         */
        override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
            type.writeToParcel(this, flags)
            writeInt(levels.size)
            levels.forEach { it.writeToParcel(this, flags) }
            if (friends == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(friends.size)
                friends.forEach { it.writeToParcel(this, flags) }
            }
            // currentLevel = 3 writes 1 and 3, while null writes only 0.
            if (currentLevel == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(currentLevel)
            }
        }

        /**
         * Values: enabled
         */
        enum class TypeDto(val value: String) : Parcelable {
            @SerializedName("enabled")
            ENABLED("enabled"),
            ;

            override fun describeContents(): Int = 0

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(name)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<TypeDto> = EnabledTypeDtoCreator()
            }

            class EnabledTypeDtoCreator : Parcelable.Creator<TypeDto> {
                override fun createFromParcel(parcel: Parcel): TypeDto = TypeDto.valueOf(parcel.readString()!!)

                override fun newArray(size: Int): Array<TypeDto?> = arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<GroupsGroupDonutDescriptionLevelsEnabledDto> = EnabledDtoCreator()
        }

        class EnabledDtoCreator : Parcelable.Creator<GroupsGroupDonutDescriptionLevelsEnabledDto> {
            override fun createFromParcel(parcel: Parcel): GroupsGroupDonutDescriptionLevelsEnabledDto =
                    with(parcel) {
                // The arguments are read in exactly the order writeToParcel wrote them: tag,
                // levels, friends, then current level.
                GroupsGroupDonutDescriptionLevelsEnabledDto(
                    type = TypeDto.CREATOR.createFromParcel(this),
                    levels = List(readInt()) { GroupsGroupDonutSubscriptionLevelDto.CREATOR.createFromParcel(this) },
                    friends = if (readInt() == 0) {
                        null
                    } else {
                        // Friends are read as a flag then a count, so an empty list comes back
                        // empty rather than null.
                        List(readInt()) { UsersUserDonatedFriendDto.CREATOR.createFromParcel(this) }
                    },
                    currentLevel = if (readInt() == 0) {
                        null
                    } else {
                        readInt()
                    },
                )
            }

            /**
             * newArray only allocates an array of nulls of the requested size, and the parcel code
             * fills it.
             */
            override fun newArray(size: Int): Array<GroupsGroupDonutDescriptionLevelsEnabledDto?> {
                return arrayOfNulls(size)
            }
        }
    }
}
