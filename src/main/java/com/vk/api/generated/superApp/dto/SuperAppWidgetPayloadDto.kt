/*
 * Models the payload of a super app widget as a sealed family of types that Gson fills from JSON
 * and Android passes between components through a Parcel. The nested Deserializer reads the "type"
 * string and hands the unchanged JSON to Gson for the matching subclass, throwing for an unknown
 * value. Each subclass writes its fields to a Parcel one by one, and its CREATOR reads them back
 * in exactly the same order, so a writer and its reader must always change together. Nullable
 * objects and numbers travel behind a 0/1 int flag, strings rely on Parcel's own null handling,
 * lists go as a flag, a size and the items, and enums go by constant name.
 */
package com.vk.api.generated.superApp.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import com.vk.api.generated.account.dto.AccountMenuItemDto
import com.vk.api.generated.base.dto.BaseImageDto
import com.vk.api.generated.base.dto.BaseLinkButtonDto
import com.vk.api.generated.exploreWidgets.dto.ExploreWidgetsBaseActionDto
import com.vk.api.generated.vkRun.dto.VkRunBackgroundSyncConfigDto
import com.vk.api.generated.vkRun.dto.VkRunLeaderboardDto
import java.lang.reflect.Type
import parcelutils.ParcelFloatWriter2
import parcelutils.ParcelListReader2
import parcelutils.ParcelListWriter2
import util.JsonFieldReader

/**
 * The class is sealed, so the compiler knows every direct subclass and a `when` over a payload can
 * be exhaustive without an else branch. Each subclass implements Parcelable on its own; this base
 * class adds no state and no members, so describeContents, writeToParcel and a CREATOR must be
 * supplied by every subclass for Android to rebuild it from a parcel.
 */
public sealed class SuperAppWidgetPayloadDto : Parcelable {
    /*
     * Reads the "type" field of a widget payload and maps it to the matching payload subclass.
     */
    class Deserializer : JsonDeserializer<SuperAppWidgetPayloadDto> {
        /**
         * The declared target type passed in as `type` is not consulted; only the discriminator
         * decides the subclass. The chosen class is deserialized by the same context from the same
         * JSON element, so the "type" member stays in the tree and subclasses that declare a type
         * property receive it as well. For example, a skeleton payload gets the literal
         * "widget_skeleton" in its String type property.
         */
        override fun deserialize(
            json: JsonElement,
            type: Type,
            context: JsonDeserializationContext
        ): SuperAppWidgetPayloadDto {
            // The value is used as read: the branches below match it exactly and case-sensitively,
            // with no trimming or lowercasing, so "Assistant" or "assistant " fall through to the
            // error branch.
            val discriminator = JsonFieldReader.readString(json, context, "type")
            // Worked case: an object whose type is "universal_card" becomes
            // SuperAppUniversalWidgetTypeCardPayloadDto, and "menu" becomes
            // AccountMenuItemListDto. Every key appears once, so the order of the branches does
            // not change which class is picked. Any other string, including one added on the
            // server side later, ends in IllegalStateException, which aborts the whole Gson parse
            // unless a caller catches it.
            return when (discriminator) {
                "widget_skeleton" -> context.deserialize(json, SuperAppWidgetSkeletonDto::class.java)
                "assistant" -> context.deserialize(json, SuperAppWidgetAssistantDto::class.java)
                "assistant_v2" -> context.deserialize(json, SuperAppWidgetAssistantV2Dto::class.java)
                "universal_card" -> context.deserialize(json, SuperAppUniversalWidgetTypeCardPayloadDto::class.java)
                "universal_counter" -> context.deserialize(json, SuperAppUniversalWidgetTypeCounterPayloadDto::class.java)
                "universal_grid" -> context.deserialize(json, SuperAppUniversalWidgetTypeGridPayloadDto::class.java)
                "universal_informer" -> context.deserialize(json, SuperAppUniversalWidgetTypeInformerPayloadDto::class.java)
                "universal_scroll" -> context.deserialize(json, SuperAppUniversalWidgetTypeScrollPayloadDto::class.java)
                "universal_table" -> context.deserialize(json, SuperAppUniversalWidgetTypeTablePayloadDto::class.java)
                "universal_internal" -> context.deserialize(json, SuperAppUniversalWidgetTypeInternalPayloadDto::class.java)
                "universal_placeholder" -> context.deserialize(json, SuperAppUniversalWidgetTypePlaceholderPayloadDto::class.java)
                "afisha" -> context.deserialize(json, SuperAppWidgetAfishaDto::class.java)
                "greeting" -> context.deserialize(json, SuperAppWidgetGreetingDto::class.java)
                "greeting_v2" -> context.deserialize(json, SuperAppWidgetGreetingV2Dto::class.java)
                "informer" -> context.deserialize(json, SuperAppWidgetInformerDto::class.java)
                "music" -> context.deserialize(json, SuperAppWidgetMusicDto::class.java)
                "games" -> context.deserialize(json, SuperAppWidgetGamesDto::class.java)
                "birthdays" -> context.deserialize(json, SuperAppWidgetBirthdaysDto::class.java)
                "promo" -> context.deserialize(json, SuperAppWidgetPromoDto::class.java)
                "coupon" -> context.deserialize(json, SuperAppWidgetCouponDto::class.java)
                "weather" -> context.deserialize(json, SuperAppWidgetWeatherDto::class.java)
                "holiday" -> context.deserialize(json, SuperAppWidgetHolidayDto::class.java)
                "delivery_club" -> context.deserialize(json, SuperAppWidgetDeliveryClubDto::class.java)
                "exchange_rates" -> context.deserialize(json, SuperAppWidgetExchangeRatesDto::class.java)
                "dock_block" -> context.deserialize(json, SuperAppWidgetDockBlockDto::class.java)
                "customizable_menu" -> context.deserialize(json, SuperAppCustomizableMenuWidgetDto::class.java)
                "miniapps" -> context.deserialize(json, SuperAppWidgetMiniappsDto::class.java)
                "covid_dynamic" -> context.deserialize(json, SuperAppWidgetCovidDynamicDto::class.java)
                "mini_widgets" -> context.deserialize(json, SuperAppMiniWidgetsDto::class.java)
                "vk_taxi" -> context.deserialize(json, SuperAppWidgetVkTaxiDto::class.java)
                "horizontal_button_scroll" -> context.deserialize(json, SuperAppWidgetHorizontalButtonScrollDto::class.java)
                "vkpay_slim" -> context.deserialize(json, SuperAppWidgetVkpaySlimDto::class.java)
                "ads_easy_promote" -> context.deserialize(json, SuperAppWidgetAdsEasyPromoteDto::class.java)
                "vk_run" -> context.deserialize(json, SuperAppWidgetVkRunDto::class.java)
                "onboarding_panel" -> context.deserialize(json, SuperAppWidgetOnboardingPanelDto::class.java)
                "menu" -> context.deserialize(json, AccountMenuItemListDto::class.java)
                "showcase_menu" -> context.deserialize(json, SuperAppWidgetShowcaseMenuDto::class.java)
                else -> throw IllegalStateException("no mapping for the type:$discriminator")
            }
        }
    }

    /**
     * A plain class rather than a data class, so equality, hashing and text come only from the
     * three hand-written methods below, over all eight properties. Every parameter is nullable and
     * defaults to null, so Kotlin also emits a no-argument constructor and any JSON member may be
     * omitted. The deserializer builds this class for the "menu" key.
     */
    public class AccountMenuItemListDto(
        @SerializedName("count")
        public val count: Int? = null,
        @SerializedName("items")
        public val items: List<AccountMenuItemDto>? = null,
        @SerializedName("show_more_has_dot")
        public val showMoreHasDot: Boolean? = null,
        @SerializedName("accessibility")
        public val accessibility: SuperAppAccessibilityDto? = null,
        @SerializedName("additional_header_icon")
        public val additionalHeaderIcon: SuperAppUniversalWidgetAdditionalHeaderIconDto? = null,
        @SerializedName("header_right_type")
        public val headerRightType: SuperAppUniversalWidgetHeaderRightTypeDto? = null,
        @SerializedName("weight")
        public val weight: Float? = null,
        @SerializedName("type")
        public val type: SuperAppWidgetPayloadTypesDto? = null,
    ) : SuperAppWidgetPayloadDto() {
        /**
         * Checks identity first, then the runtime type, then each property in declaration order,
         * returning false at the first difference. The items list is compared with List.equals, so
         * two lists are equal only when they hold equal AccountMenuItemDto values in the same
         * order; a null list never equals an empty one.
         */
        public override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AccountMenuItemListDto) return false

            // count is an Int?, so this comparison treats two nulls as equal and a null as
            // different from any number, zero included.
            if (count != other.count) return false
            if (items != other.items) return false
            if (showMoreHasDot != other.showMoreHasDot) return false
            if (accessibility != other.accessibility) return false
            if (additionalHeaderIcon != other.additionalHeaderIcon) return false
            if (headerRightType != other.headerRightType) return false
            // Compared as objects, so two NaN weights count as equal
            if ((weight as Any?) != (other.weight as Any?)) return false
            if (type != other.type) return false

            return true
        }

        /**
         * Folds the same eight properties that equals compares with the usual 31 multiplier, so
         * equal objects always hash alike. A null property adds 0, and Int overflow simply wraps.
         * Worked start: with count = 3 the seed is 3, and each of the seven later steps multiplies
         * the running value by 31 before adding the next hash.
         */
        public override fun hashCode(): Int {
            var result = count ?: 0
            result = 31 * result + (items?.hashCode() ?: 0)
            result = 31 * result + (showMoreHasDot?.hashCode() ?: 0)
            result = 31 * result + (accessibility?.hashCode() ?: 0)
            result = 31 * result + (additionalHeaderIcon?.hashCode() ?: 0)
            result = 31 * result + (headerRightType?.hashCode() ?: 0)
            // Float.hashCode works on the float's bit pattern, which agrees with the boxed
            // comparison in equals: a NaN weight hashes like any other NaN, while 0.0f and -0.0f
            // hash differently.
            result = 31 * result + (weight?.hashCode() ?: 0)
            result = 31 * result + (type?.hashCode() ?: 0)
            return result
        }

        /**
         * Prints every property in declaration order; string templates render a null property as
         * "null", so an empty default object prints eight null values.
         */
        public override fun toString(): String {
            return "AccountMenuItemListDto(" +
                "count=$count, " +
                "items=$items, " +
                "showMoreHasDot=$showMoreHasDot, " +
                "accessibility=$accessibility, " +
                "additionalHeaderIcon=$additionalHeaderIcon, " +
                "headerRightType=$headerRightType, " +
                "weight=$weight, " +
                "type=$type" +
            ")"
        }

        /**
         * Returns 0, meaning the parcel this class writes is not reported as holding file
         * descriptors.
         */
        public override fun describeContents(): Int = 0

        // Each nullable field is preceded by a presence flag (0 = null, 1 = present)
        public override fun writeToParcel(out: Parcel, flags: Int) {
            // Inside with(out), the bare writeInt and writeFloat calls go to out, and the `this`
            // handed to nested writers is that same parcel.
            with(out) {
                // Worked case: count = 5 with everything else null writes 1 and 5 and then seven 0
                // flags, nine ints in all. The let block ends in writeInt, which returns Unit
                // rather than null, so the elvis branch runs only when count itself is null.
                count?.let { writeInt(1); writeInt(it) } ?: writeInt(0)
                // A present list is written as 1, then its size, then each AccountMenuItemDto by
                // its own writeToParcel. An empty list therefore gives 1 and 0 with no items and
                // reads back as an empty list, not as null.
                items?.let {
                    writeInt(1)
                    writeInt(it.size)
                    // Each item writes itself straight into this parcel with no per-item flag, so
                    // the list may not contain nulls.
                    it.forEach { item -> item.writeToParcel(this, flags) }
                } ?: writeInt(0)
                // The Boolean travels as an int after its flag, 1 for true and 0 for false; the
                // reader turns any nonzero int back into true.
                showMoreHasDot?.let { writeInt(1); writeInt(if (it) 1 else 0) } ?: writeInt(0)
                // The three nested objects below are written by their own writeToParcel after a 1,
                // so the reader must call the matching CREATOR at exactly this point.
                accessibility?.let { writeInt(1); it.writeToParcel(this, flags) } ?: writeInt(0)
                additionalHeaderIcon?.let { writeInt(1); it.writeToParcel(this, flags) } ?: writeInt(0)
                headerRightType?.let { writeInt(1); it.writeToParcel(this, flags) } ?: writeInt(0)
                // The float follows its flag directly through writeFloat; the reader asks for
                // readFloat only after seeing a nonzero flag.
                weight?.let { writeInt(1); writeFloat(it) } ?: writeInt(0)
                // type is the shared widget type enum, written by its own writeToParcel; it is the
                // last field, so nothing else in the parcel follows this object's data.
                type?.let { writeInt(1); it.writeToParcel(this, flags) } ?: writeInt(0)
            }
        }

        public companion object {
            @JvmField
            public val CREATOR: Parcelable.Creator<AccountMenuItemListDto> = object :
                Parcelable.Creator<AccountMenuItemListDto> {
                // Named arguments are evaluated in the order they appear here, not in the
                // constructor's order, so this source order is what pairs each readInt with its
                // field. Moving one argument up or down would shift every later read and corrupt
                // the whole object.
                public override fun createFromParcel(parcel: Parcel): AccountMenuItemListDto = with(parcel) {
                    AccountMenuItemListDto(
                        count = if (readInt() != 0) readInt() else null,
                        items = if (readInt() != 0) {
                            // The size read here both pre-sizes the ArrayList and drives repeat. A
                            // size of 0 gives an empty list, and a negative size makes the
                            // ArrayList constructor throw IllegalArgumentException.
                            val size = readInt()
                            ArrayList<AccountMenuItemDto>(size).apply {
                                // Each item is rebuilt by AccountMenuItemDto.CREATOR from the
                                // shared parcel, so each one consumes exactly the bytes its own
                                // writeToParcel produced.
                                repeat(size) { add(AccountMenuItemDto.CREATOR.createFromParcel(parcel)) }
                            }
                        } else null,
                        showMoreHasDot = if (readInt() != 0) readInt() != 0 else null,
                        accessibility = if (readInt() != 0) SuperAppAccessibilityDto.CREATOR.createFromParcel(
                            parcel) else null,
                        additionalHeaderIcon = if (readInt() != 0)
                            SuperAppUniversalWidgetAdditionalHeaderIconDto.CREATOR.createFromParcel(parcel) else
                                null,
                        headerRightType = if (readInt() != 0)
                            SuperAppUniversalWidgetHeaderRightTypeDto.CREATOR.createFromParcel(parcel) else null,
                        weight = if (readInt() != 0) readFloat() else null,
                        type = if (readInt() != 0) SuperAppWidgetPayloadTypesDto.CREATOR.createFromParcel(parcel) else
                                null
                    )
                }

                // Returns an array of nulls of the requested length, as the Parcelable.Creator
                // contract asks; size 0 gives an empty array.
                public override fun newArray(size: Int): Array<AccountMenuItemListDto?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * A plain class whose nineteen constructor properties are all private, so outside code only
     * sees them through toString. rootStyle is the one non-null property and no parameter has a
     * default, so every argument must be passed. Only JSON whose type is "universal_card" reaches
     * this class through the Deserializer.
     */
    class SuperAppUniversalWidgetTypeCardPayloadDto(
        @SerializedName("root_style")
        private val rootStyle: SuperAppUniversalWidgetTypeCardRootStyleDto,
        @SerializedName("image")
        private val image: SuperAppUniversalWidgetImageBlockDto?,
        @SerializedName("animation")
        private val animation: SuperAppUniversalWidgetAnimationBlockDto?,
        @SerializedName("title")
        private val title: SuperAppUniversalWidgetTextBlockDto?,
        @SerializedName("subtitle")
        private val subtitle: SuperAppUniversalWidgetTextBlockDto?,
        @SerializedName("second_subtitle")
        private val secondSubtitle: SuperAppUniversalWidgetTextBlockDto?,
        @SerializedName("action")
        private val action: SuperAppUniversalWidgetActionDto?,
        @SerializedName("footer")
        private val footer: SuperAppUniversalWidgetFooterDto?,
        @SerializedName("updated_time")
        private val updatedTime: SuperAppUniversalWidgetUpdatedTimeDto?,
        @SerializedName("track_code")
        private val trackCode: String?,
        @SerializedName("accessibility")
        private val accessibility: SuperAppAccessibilityDto?,
        @SerializedName("weight")
        private val weight: Float?,
        @SerializedName("type")
        private val type: TypeDto?,
        @SerializedName("state")
        private val state: String?,
        @SerializedName("header_title")
        private val headerTitle: String?,
        @SerializedName("additional_header")
        private val additionalHeader: String?,
        @SerializedName("additional_header_icon")
        private val additionalHeaderIcon: SuperAppUniversalWidgetAdditionalHeaderIconDto?,
        @SerializedName("header_right_type")
        private val headerRightType: SuperAppUniversalWidgetHeaderRightTypeDto?,
@SerializedName("header_icon")
private val headerIcon: List<SuperAppUniversalWidgetImageItemDto>?
    ) : SuperAppWidgetPayloadDto() {
        // Returns 0, so nothing in this payload is flagged as a file descriptor.
        override fun describeContents(): Int = 0

        // Compares all nineteen properties in declaration order after the identity and type
        // checks, stopping at the first difference.
        override fun equals(other: Any?): Boolean {
            if (this === other) return true

            if (other !is SuperAppUniversalWidgetTypeCardPayloadDto) return false

            if (rootStyle != other.rootStyle) return false
            if (image != other.image) return false
            if (animation != other.animation) return false
            if (title != other.title) return false
            if (subtitle != other.subtitle) return false
            if (secondSubtitle != other.secondSubtitle) return false
            if (action != other.action) return false
            if (footer != other.footer) return false
            if (updatedTime != other.updatedTime) return false
            if (trackCode != other.trackCode) return false
            if (accessibility != other.accessibility) return false
            // Here both sides are statically Float?, and Kotlin compares such values by IEEE 754
            // rules, unlike the boxed comparisons in the other hand-written equals methods here.
            // So two distinct cards with NaN weights are unequal, and 0.0f counts as equal to
            // -0.0f.
            if (weight != other.weight) return false
            if (type != other.type) return false
            if (state != other.state) return false
            if (headerTitle != other.headerTitle) return false
            if (additionalHeader != other.additionalHeader) return false
            if (additionalHeaderIcon != other.additionalHeaderIcon) return false
            if (headerRightType != other.headerRightType) return false
            // headerIcon is compared with List.equals, so element order matters and a null list
            // differs from an empty one.
            if (headerIcon != other.headerIcon) return false

            return true
        }

        // The seed is rootStyle's hash, which needs no null check because that property is
        // non-null; each nullable property is then folded in with the 31 multiplier and
        // contributes 0 when null.
        override fun hashCode(): Int {
            var result = rootStyle.hashCode()
            result = 31 * result + (image?.hashCode() ?: 0)
            result = 31 * result + (animation?.hashCode() ?: 0)
            result = 31 * result + (title?.hashCode() ?: 0)
            result = 31 * result + (subtitle?.hashCode() ?: 0)
            result = 31 * result + (secondSubtitle?.hashCode() ?: 0)
            result = 31 * result + (action?.hashCode() ?: 0)
            result = 31 * result + (footer?.hashCode() ?: 0)
            result = 31 * result + (updatedTime?.hashCode() ?: 0)
            result = 31 * result + (trackCode?.hashCode() ?: 0)
            result = 31 * result + (accessibility?.hashCode() ?: 0)
            result = 31 * result + (weight?.hashCode() ?: 0)
            result = 31 * result + (type?.hashCode() ?: 0)
            result = 31 * result + (state?.hashCode() ?: 0)
            result = 31 * result + (headerTitle?.hashCode() ?: 0)
            result = 31 * result + (additionalHeader?.hashCode() ?: 0)
            result = 31 * result + (additionalHeaderIcon?.hashCode() ?: 0)
            result = 31 * result + (headerRightType?.hashCode() ?: 0)
            result = 31 * result + (headerIcon?.hashCode() ?: 0)
            return result
        }

        // Builds the text with a StringBuilder; appending a null reference writes "null", so
        // absent fields still show up by name.
        override fun toString(): String = buildString {
            append("SuperAppUniversalWidgetTypeCardPayloadDto(")
            append("rootStyle=").append(rootStyle).append(", ")
            append("image=").append(image).append(", ")
            append("animation=").append(animation).append(", ")
            append("title=").append(title).append(", ")
            append("subtitle=").append(subtitle).append(", ")
            append("secondSubtitle=").append(secondSubtitle).append(", ")
            append("action=").append(action).append(", ")
            append("footer=").append(footer).append(", ")
            append("updatedTime=").append(updatedTime).append(", ")
            append("trackCode=").append(trackCode).append(", ")
            append("accessibility=").append(accessibility).append(", ")
            append("weight=").append(weight).append(", ")
            append("type=").append(type).append(", ")
            append("state=").append(state).append(", ")
            append("headerTitle=").append(headerTitle).append(", ")
            append("additionalHeader=").append(additionalHeader).append(", ")
            append("additionalHeaderIcon=").append(additionalHeaderIcon).append(", ")
            append("headerRightType=").append(headerRightType).append(", ")
            // The last property is appended without the ", " separator so the closing parenthesis
            // follows it directly.
            append("headerIcon=").append(headerIcon)
            append(")")
        }

        // Nullable values are preceded by a presence flag: 0 for null, 1 otherwise.
        override fun writeToParcel(out: Parcel, flags: Int) {
            // rootStyle is required, so it goes first with no presence flag and the reader takes
            // its bytes unconditionally.
            rootStyle.writeToParcel(out, flags)
            // image, unlike the other blocks, goes through writeParcelable, which stores the
            // runtime class name before the data and writes a null marker on its own. The reader
            // must therefore use readParcelable at this same position, not a CREATOR.
            out.writeParcelable(image, flags)
            // The four text and animation blocks below share one pattern: 0 for null, or 1
            // followed by the block's own writeToParcel.
            if (animation == null) out.writeInt(0)
            else {
                out.writeInt(1)
                animation.writeToParcel(out, flags)
            }
            if (title == null) out.writeInt(0)
            else {
                out.writeInt(1)
                title.writeToParcel(out, flags)
            }
            if (subtitle == null) out.writeInt(0)
            else {
                out.writeInt(1)
                subtitle.writeToParcel(out, flags)
            }
            if (secondSubtitle == null) out.writeInt(0)
            else {
                out.writeInt(1)
                secondSubtitle.writeToParcel(out, flags)
            }
            // action and footer are written with writeParcelable like image, each carrying its
            // class name and handling null without an explicit flag.
            out.writeParcelable(action, flags)
            out.writeParcelable(footer, flags)
            if (updatedTime == null) out.writeInt(0)
            else {
                out.writeInt(1)
                updatedTime.writeToParcel(out, flags)
            }
            // writeString encodes a null string itself, so string fields never get a 0/1 flag in
            // front of them.
            out.writeString(trackCode)
            if (accessibility == null) out.writeInt(0)
            else {
                out.writeInt(1)
                accessibility.writeToParcel(out, flags)
            }
            if (weight == null) out.writeInt(0)
            else {
                out.writeInt(1)
                // weight is written as a raw float right after its 1 flag.
                out.writeFloat(weight)
            }
            if (type == null) out.writeInt(0)
            else {
                out.writeInt(1)
                // type is the card's own single-constant enum, which writes its constant name.
                type.writeToParcel(out, flags)
            }
            // state, headerTitle and additionalHeader follow each other as three plain strings,
            // each possibly null.
            out.writeString(state)
            out.writeString(headerTitle)
            out.writeString(additionalHeader)
            if (additionalHeaderIcon == null) out.writeInt(0)
            else {
                out.writeInt(1)
                additionalHeaderIcon.writeToParcel(out, flags)
            }
            if (headerRightType == null) out.writeInt(0)
            else {
                out.writeInt(1)
                headerRightType.writeToParcel(out, flags)
            }
            // headerIcon is the last field: 0 when null, otherwise 1, the size, and each image
            // item by its own writeToParcel.
            if (headerIcon == null) out.writeInt(0)
            else {
                out.writeInt(1)
                out.writeInt(headerIcon.size)
                headerIcon.forEach { it.writeToParcel(out, flags) }
            }
        }

        // A single-constant enum for the JSON value "universal_card": Gson maps that text through
        // @SerializedName, while parcels carry the constant name instead. The Deserializer sends
        // only that type string here, so one constant covers every JSON that arrives through it.
        enum class TypeDto : Parcelable {
            @SerializedName("universal_card")
            UNIVERSAL_CARD;

            /**
             * value is a fixed initializer rather than a constructor argument, so it does not vary
             * per constant.
             */
            val value: String = "universal_card"

            override fun describeContents(): Int = 0

            override fun writeToParcel(out: Parcel, flags: Int) {
                // Writes the constant name "UNIVERSAL_CARD", not the JSON value. The reader looks
                // the name up with valueOf, so both sides must keep the same constant names.
                out.writeString(name)
            }

            companion object CREATOR : Parcelable.Creator<TypeDto> {
                /**
                 * readString()!! throws NullPointerException if a null string sits here, and
                 * valueOf throws IllegalArgumentException for a name with no matching constant.
                 */
                override fun createFromParcel(source: Parcel): TypeDto = valueOf(source.readString()!!)
                override fun newArray(size: Int): Array<TypeDto?> = arrayOfNulls(size)
            }
        }

        // Named CREATOR like the enum's companion, so it too becomes the static field Android
        // looks up for this class.
        companion object CREATOR : Parcelable.Creator<SuperAppUniversalWidgetTypeCardPayloadDto> {
            /**
             * Arguments are positional, so their order must match both the constructor and
             * writeToParcel. Each flagged field reads its int first; only 0 means null, and any
             * other value selects the else branch and reads the payload.
             */
            override fun createFromParcel(source: Parcel): SuperAppUniversalWidgetTypeCardPayloadDto = SuperAppUniversalWidgetTypeCardPayloadDto(
                SuperAppUniversalWidgetTypeCardRootStyleDto.CREATOR.createFromParcel(source),
                source.readParcelable(SuperAppUniversalWidgetTypeCardPayloadDto::class.java.classLoader),
	            when (source.readInt()) {
                // Only 0 counts as absent; a flag of 1, or any other nonzero int, leads to reading
                // the block.
                0 -> null
                else -> SuperAppUniversalWidgetAnimationBlockDto.CREATOR.createFromParcel(source)
            },
	            when (source.readInt()) {
                0 -> null
                else -> SuperAppUniversalWidgetTextBlockDto.CREATOR.createFromParcel(source)
            },
	            when (source.readInt()) {
                0 -> null
                else -> SuperAppUniversalWidgetTextBlockDto.CREATOR.createFromParcel(source)
            },
	            when (source.readInt()) {
                0 -> null
                else -> SuperAppUniversalWidgetTextBlockDto.CREATOR.createFromParcel(source)
            },
	            source.readParcelable(SuperAppUniversalWidgetTypeCardPayloadDto::class.java.classLoader),
                source.readParcelable(SuperAppUniversalWidgetTypeCardPayloadDto::class.java.classLoader),
	            when (source.readInt()) {
                0 -> null
                else -> SuperAppUniversalWidgetUpdatedTimeDto.CREATOR.createFromParcel(source)
            },
                source.readString(),
	            when (source.readInt()) {
                0 -> null
                else -> SuperAppAccessibilityDto.CREATOR.createFromParcel(source)
            },
	            when (source.readInt()) {
                0 -> null
                else -> source.readFloat()
            },
	            when (source.readInt()) {
                0 -> null
                else -> TypeDto.CREATOR.createFromParcel(source)
            },
                source.readString(),
                source.readString(),
                source.readString(),
	            when (source.readInt()) {
                0 -> null
                else -> SuperAppUniversalWidgetAdditionalHeaderIconDto.CREATOR.createFromParcel(source)
            },
	            when (source.readInt()) {
                0 -> null
                else -> SuperAppUniversalWidgetHeaderRightTypeDto.CREATOR.createFromParcel(source)
            },
	            when (source.readInt()) {
                // headerIcon starts as an empty list that grows one item at a time; repeat reads
                // the size once before looping, and a negative size simply yields an empty list.
                0 -> null
                else -> ArrayList<SuperAppUniversalWidgetImageItemDto>().apply {
                    repeat(source.readInt()) {
                        add(SuperAppUniversalWidgetImageItemDto.CREATOR.createFromParcel(source))
                    }
                }
            }
            )

            /**
             * Returns a null-filled array of the given length, as the creator contract requires.
             */
            override fun newArray(size: Int): Array<SuperAppUniversalWidgetTypeCardPayloadDto?> = arrayOfNulls(size)
        }
    }

    /**
     * A data class whose equals and hashCode are written out, so the compiler only generates
     * toString, copy and the componentN functions. rootStyle is the one parameter without a
     * default; the other fourteen default to null, so JSON may omit any of them.
     */
    data class SuperAppUniversalWidgetTypeCounterPayloadDto(
        /**
         * стиль контейнера
         */
        @SerializedName("root_style")
        val rootStyle: SuperAppUniversalWidgetTypeCounterRootStyleDto,
        /**
         * элементы виджета
         */
        @SerializedName("items")
        val items: List<SuperAppUniversalWidgetTypeCounterItemDto>? = null,
        /**
         * событие при нажатии на элемент виджета
         */
        @SerializedName("action")
        val action: SuperAppUniversalWidgetActionDto? = null,
        /**
         * футер виджета
         */
        @SerializedName("footer")
        val footer: SuperAppUniversalWidgetFooterDto? = null,
        @SerializedName("updated_time")
        val updatedTime: SuperAppUniversalWidgetUpdatedTimeDto? = null,
        @SerializedName("track_code")
        val trackCode: String? = null,
        @SerializedName("accessibility")
        val accessibility: SuperAppAccessibilityDto? = null,
        @SerializedName("weight")
        val weight: Float? = null,
        /**
         * тип виджета
         */
        @SerializedName("type")
        val type: TypeDto? = null,
        @SerializedName("state")
        val state: String? = null,
        /**
         * Заголовок виджета
         */
        @SerializedName("header_title")
        val headerTitle: String? = null,
        /**
         * Доп. заголовок описывающий иконки
         */
        @SerializedName("additional_header")
        val additionalHeader: String? = null,
        @SerializedName("additional_header_icon")
        val additionalHeaderIcon: SuperAppUniversalWidgetAdditionalHeaderIconDto? = null,
        @SerializedName("header_right_type")
        val headerRightType: SuperAppUniversalWidgetHeaderRightTypeDto? = null,
        @SerializedName("header_icon")
        val headerIcon: List<SuperAppUniversalWidgetImageItemDto>? = null
    ) : SuperAppWidgetPayloadDto() {
        // Returns 0, so this payload reports no file descriptors.
        override fun describeContents(): Int = 0

        // Compares the fifteen properties in declaration order after the identity and type checks
        // and returns at the first difference.
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SuperAppUniversalWidgetTypeCounterPayloadDto) return false
            if (this.rootStyle != other.rootStyle) return false
            if (this.items != other.items) return false
            if (this.action != other.action) return false
            if (this.footer != other.footer) return false
            if (this.updatedTime != other.updatedTime) return false
            if (this.trackCode != other.trackCode) return false
            if (this.accessibility != other.accessibility) return false
            // compared as objects, not by IEEE float rules
            if ((this.weight as Any?) != (other.weight as Any?)) return false
            if (this.type != other.type) return false
            if (this.state != other.state) return false
            if (this.headerTitle != other.headerTitle) return false
            if (this.additionalHeader != other.additionalHeader) return false
            if (this.additionalHeaderIcon != other.additionalHeaderIcon) return false
            if (this.headerRightType != other.headerRightType) return false
            if (this.headerIcon != other.headerIcon) return false
            return true
        }

        // Mirrors equals field for field with the 31 multiplier. weight's boxed Float hash agrees
        // with the boxed comparison above, so two NaN weights compare equal and also hash alike.
        override fun hashCode(): Int {
            var result = rootStyle.hashCode()
            result = 31 * result + (items?.hashCode() ?: 0)
            result = 31 * result + (action?.hashCode() ?: 0)
            result = 31 * result + (footer?.hashCode() ?: 0)
            result = 31 * result + (updatedTime?.hashCode() ?: 0)
            result = 31 * result + (trackCode?.hashCode() ?: 0)
            result = 31 * result + (accessibility?.hashCode() ?: 0)
            result = 31 * result + (weight?.hashCode() ?: 0)
            result = 31 * result + (type?.hashCode() ?: 0)
            result = 31 * result + (state?.hashCode() ?: 0)
            result = 31 * result + (headerTitle?.hashCode() ?: 0)
            result = 31 * result + (additionalHeader?.hashCode() ?: 0)
            result = 31 * result + (additionalHeaderIcon?.hashCode() ?: 0)
            result = 31 * result + (headerRightType?.hashCode() ?: 0)
            result = 31 * result + (headerIcon?.hashCode() ?: 0)
            return result
        }

        // The parcel layout runs in constructor order: rootStyle with no flag, then items, action,
        // footer, updatedTime, trackCode, accessibility, weight, type, the three strings, the two
        // header objects and headerIcon. The CREATOR below reads in this same order.
        override fun writeToParcel(out: Parcel, flags: Int) {
            rootStyle.writeToParcel(out, flags)
            // Worked case: items holding two counter items writes 1, 2 and then both items; null
            // writes a single 0, and an empty list writes 1 and 0.
            if (items == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(items.size)
                for (item in items) {
                    item.writeToParcel(out, flags)
                }
            }
            // action and footer are written with writeParcelable, which records the runtime class
            // and handles null without a separate flag.
            out.writeParcelable(action, flags)
            out.writeParcelable(footer, flags)
            if (updatedTime == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                updatedTime.writeToParcel(out, flags)
            }
            // trackCode is a plain string, so writeString carries its null case.
            out.writeString(trackCode)
            if (accessibility == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                accessibility.writeToParcel(out, flags)
            }
            // weight follows the usual flag: 0, or 1 and then the float.
            if (weight == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeFloat(weight)
            }
            // type is the counter's own enum and writes its constant name after a 1.
            if (type == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                type.writeToParcel(out, flags)
            }
            // Three strings in a row; the reader must read them in this order, since nothing but
            // position tells them apart.
            out.writeString(state)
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
            // headerIcon ends the layout: 0, or 1, its size and each image item.
            if (headerIcon == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(headerIcon.size)
                for (icon in headerIcon) {
                    icon.writeToParcel(out, flags)
                }
            }
        }

        /**
         * тип виджета
         */
        enum class TypeDto(
            val value: String
        ) : Parcelable {
            /**
             * Gson matches "universal_counter" through this annotation; unlike the card's enum,
             * value here is a constructor argument with the same text.
             */
            @SerializedName("universal_counter")
            UNIVERSAL_COUNTER("universal_counter");

            override fun describeContents(): Int = 0

            override fun writeToParcel(out: Parcel, flags: Int) {
                // Writes the constant name "UNIVERSAL_COUNTER"; the creator below turns it back
                // with valueOf.
                out.writeString(name)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<TypeDto> = object : Parcelable.Creator<TypeDto> {
                    // A null string throws at !!, and an unknown name throws
                    // IllegalArgumentException from valueOf.
                    override fun createFromParcel(parcel: Parcel): TypeDto = valueOf(parcel.readString()!!)

                    override fun newArray(size: Int): Array<TypeDto?> = arrayOfNulls(size)
                }
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SuperAppUniversalWidgetTypeCounterPayloadDto> = object : Parcelable.Creator<SuperAppUniversalWidgetTypeCounterPayloadDto> {
                // Named arguments are evaluated in the order written here, which follows the write
                // order exactly; that order, not the constructor's, pairs each readInt with the
                // right field.
                override fun createFromParcel(parcel: Parcel): SuperAppUniversalWidgetTypeCounterPayloadDto {
                    return SuperAppUniversalWidgetTypeCounterPayloadDto(rootStyle =
                        SuperAppUniversalWidgetTypeCounterRootStyleDto.CREATOR.createFromParcel(parcel)
                        , items =
                        if (parcel.readInt() == 0) null else ArrayList<SuperAppUniversalWidgetTypeCounterItemDto>().apply {
                            // repeat reads the item count once; each iteration then builds one
                            // counter item from the parcel.
                            repeat(parcel.readInt()) {
                                add(SuperAppUniversalWidgetTypeCounterItemDto.CREATOR.createFromParcel(parcel))
                            }
                        }, action = parcel.readParcelable(SuperAppUniversalWidgetTypeCounterPayloadDto::class.java.classLoader),
                    footer = parcel.readParcelable(SuperAppUniversalWidgetTypeCounterPayloadDto::class.java.classLoader),
                    updatedTime = if (parcel.readInt() == 0) null else SuperAppUniversalWidgetUpdatedTimeDto.CREATOR.createFromParcel(parcel),
                    trackCode = parcel.readString(), accessibility = if (parcel.readInt() == 0) null else SuperAppAccessibilityDto.CREATOR.createFromParcel(parcel),
                    weight = if (parcel.readInt() == 0) null else parcel.readFloat(), type = if
                    (parcel.readInt() == 0) null else TypeDto.CREATOR.createFromParcel(parcel)
                    , state = parcel.readString(), headerTitle = parcel.readString(),
                    additionalHeader = parcel.readString(), additionalHeaderIcon = if
                    (parcel.readInt() == 0) null else SuperAppUniversalWidgetAdditionalHeaderIconDto.CREATOR.createFromParcel(parcel)
                    , headerRightType = if (parcel.readInt() == 0) null else SuperAppUniversalWidgetHeaderRightTypeDto.CREATOR
                    .createFromParcel(parcel),
                    headerIcon = if (parcel.readInt() == 0) null else ArrayList<SuperAppUniversalWidgetImageItemDto>().apply {
                        repeat(parcel.readInt()) {
                            add(SuperAppUniversalWidgetImageItemDto.CREATOR.createFromParcel(parcel))
                        }
                    })
                }

                // Creates the null-filled array the creator contract asks for.
                override fun newArray(size: Int): Array<SuperAppUniversalWidgetTypeCounterPayloadDto?> = arrayOfNulls(size)
            }

        }
    }

    /**
     * A data class with no hand-written equals or hashCode, so the generated ones cover all
     * fifteen private properties, and generated toString prints them too. rootStyle is the only
     * parameter without a default.
     */
    data class SuperAppUniversalWidgetTypeGridPayloadDto(
        @SerializedName("root_style")
        private val rootStyle: SuperAppUniversalWidgetTypeGridRootStyleDto,
        @SerializedName("items")
        private val items: List<SuperAppUniversalWidgetImageBlockDto>? = null,
        @SerializedName("action")
        private val action: SuperAppUniversalWidgetActionDto? = null,
        @SerializedName("footer")
        private val footer: SuperAppUniversalWidgetFooterDto? = null,
        @SerializedName("updated_time")
        private val updatedTime: SuperAppUniversalWidgetUpdatedTimeDto? = null,
        @SerializedName("track_code")
        private val trackCode: String? = null,
        @SerializedName("accessibility")
        private val accessibility: SuperAppAccessibilityDto? = null,
        @SerializedName("weight")
        private val weight: Float? = null,
        @SerializedName("type")
        private val type: TypeDto? = null,
        @SerializedName("state")
        private val state: String? = null,
        @SerializedName("header_title")
        private val headerTitle: String? = null,
        @SerializedName("additional_header")
        private val additionalHeader: String? = null,
        @SerializedName("additional_header_icon")
        private val additionalHeaderIcon: SuperAppUniversalWidgetAdditionalHeaderIconDto? = null,
        @SerializedName("header_right_type")
        private val headerRightType: SuperAppUniversalWidgetHeaderRightTypeDto? = null,
        @SerializedName("header_icon")
        private val headerIcon: List<SuperAppUniversalWidgetImageItemDto>? = null,
    ) : SuperAppWidgetPayloadDto() {
        // Returns 0, so no file descriptors are reported.
        override fun describeContents(): Int = 0

        // rootStyle goes first without a flag; the remaining fields follow the same order as the
        // counter payload.
        override fun writeToParcel(out: Parcel, flags: Int) {
            rootStyle.writeToParcel(out, flags)
            if (items == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(items.size)
                // Unlike most lists here, each image block goes through writeParcelable and so
                // carries its class name. The reader therefore uses readParcelable per element,
                // not the element's CREATOR.
                items.forEach { out.writeParcelable(it, flags) }
            }
            // action and footer carry their own null handling through writeParcelable.
            out.writeParcelable(action, flags)
            out.writeParcelable(footer, flags)
            if (updatedTime == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                updatedTime.writeToParcel(out, flags)
            }
            out.writeString(trackCode)
            if (accessibility == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                accessibility.writeToParcel(out, flags)
            }
            if (weight == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeFloat(weight)
            }
            // type is this class's own single-constant enum, flagged like the other nullable
            // objects.
            if (type == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                type.writeToParcel(out, flags)
            }
            out.writeString(state)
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
            // headerIcon items, by contrast with items above, are written directly by their own
            // writeToParcel.
            if (headerIcon == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(headerIcon.size)
                headerIcon.forEach { it.writeToParcel(out, flags) }
            }
        }

        // Gson maps "universal_grid" to the one constant; parcels hold the name "UNIVERSAL_GRID".
        enum class TypeDto(val value: String) : Parcelable {
            @SerializedName("universal_grid")
            UNIVERSAL_GRID("universal_grid");

            override fun describeContents(): Int = 0

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(name)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<TypeDto> = object : Parcelable.Creator<TypeDto> {
                    // Throws on a null string at !!, or from valueOf on a name with no constant.
                    override fun createFromParcel(parcel: Parcel): TypeDto = valueOf(parcel.readString()!!)

                    override fun newArray(size: Int): Array<TypeDto?> = arrayOfNulls(size)
                }
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SuperAppUniversalWidgetTypeGridPayloadDto> = object :
                Parcelable.Creator<SuperAppUniversalWidgetTypeGridPayloadDto> {
                // Arguments are positional and must follow the write order. items is rebuilt with
                // buildList and readParcelable!!, so a null element throws NullPointerException,
                // while headerIcon is rebuilt through the element CREATOR.
                override fun createFromParcel(parcel: Parcel): SuperAppUniversalWidgetTypeGridPayloadDto =
                    SuperAppUniversalWidgetTypeGridPayloadDto(
                        SuperAppUniversalWidgetTypeGridRootStyleDto.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else buildList<SuperAppUniversalWidgetImageBlockDto> { repeat(parcel.readInt()) { add(parcel.readParcelable<SuperAppUniversalWidgetImageBlockDto>(SuperAppUniversalWidgetTypeGridPayloadDto::class.java.classLoader)!!) } },
                        parcel.readParcelable(SuperAppUniversalWidgetTypeGridPayloadDto::class.java.classLoader),
                        parcel.readParcelable(SuperAppUniversalWidgetTypeGridPayloadDto::class.java.classLoader),
                        if (parcel.readInt() == 0) null else SuperAppUniversalWidgetUpdatedTimeDto.CREATOR.createFromParcel(parcel),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else SuperAppAccessibilityDto.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else parcel.readFloat(),
                        if (parcel.readInt() == 0) null else TypeDto.CREATOR.createFromParcel(parcel),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else SuperAppUniversalWidgetAdditionalHeaderIconDto.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else SuperAppUniversalWidgetHeaderRightTypeDto.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else buildList<SuperAppUniversalWidgetImageItemDto> { repeat(parcel.readInt()) { add(SuperAppUniversalWidgetImageItemDto.CREATOR.createFromParcel(parcel)) } },
                    )

                // Returns the null-filled array the contract expects.
                override fun newArray(size: Int): Array<SuperAppUniversalWidgetTypeGridPayloadDto?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Here rootStyle is a required list of row styles rather than one object, and no parameter has
     * a default, so all fifteen arguments must be passed. The reader rebuilds rootStyle as a list
     * too.
     */
    data class SuperAppUniversalWidgetTypeInformerPayloadDto(
        @SerializedName("root_style")
        private val rootStyle: List<SuperAppUniversalWidgetTypeInformerRootStyleRowDto>,
        @SerializedName("rows")
        private val rows: List<SuperAppUniversalWidgetTypeInformerRowDto>?,
        @SerializedName("action")
        private val action: SuperAppUniversalWidgetActionDto?,
        @SerializedName("footer")
        private val footer: SuperAppUniversalWidgetFooterDto?,
        @SerializedName("updated_time")
        private val updatedTime: SuperAppUniversalWidgetUpdatedTimeDto?,
        @SerializedName("track_code")
        private val trackCode: String?,
        @SerializedName("accessibility")
        private val accessibility: SuperAppAccessibilityDto?,
        @SerializedName("weight")
        private val weight: Float?,
        @SerializedName("type")
        private val type: TypeDto?,
        @SerializedName("state")
        private val state: String?,
        @SerializedName("header_title")
        private val headerTitle: String?,
        @SerializedName("additional_header")
        private val additionalHeader: String?,
        @SerializedName("additional_header_icon")
        private val additionalHeaderIcon: SuperAppUniversalWidgetAdditionalHeaderIconDto?,
        @SerializedName("header_right_type")
        private val headerRightType: SuperAppUniversalWidgetHeaderRightTypeDto?,
        @SerializedName("header_icon")
        private val headerIcon: List<SuperAppUniversalWidgetImageItemDto>?
    ) : SuperAppWidgetPayloadDto() {
        // Nullable values are preceded by a 0/1 presence marker; lists by their size.
        override fun writeToParcel(out: Parcel, flags: Int) {
            // The required rootStyle list has no presence flag, only its size. An empty list
            // therefore writes a single 0, and the reader builds an empty list from it rather than
            // null.
            out.writeInt(rootStyle.size)
            rootStyle.forEach { it.writeToParcel(out, flags) }
            // rows, being nullable, does get a flag: 0, or 1, the size and each row.
            if (rows == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(rows.size)
                rows.forEach { it.writeToParcel(out, flags) }
            }
            // action and footer use writeParcelable and need no flag.
            out.writeParcelable(action, flags)
            out.writeParcelable(footer, flags)
            if (updatedTime == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                updatedTime.writeToParcel(out, flags)
            }
            // trackCode is a nullable string carried by writeString.
            out.writeString(trackCode)
            if (accessibility == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                accessibility.writeToParcel(out, flags)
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
            // state, headerTitle and additionalHeader are three plain strings in a fixed order.
            out.writeString(state)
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
            // headerIcon closes the layout with the usual flag, size and items.
            if (headerIcon == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(headerIcon.size)
                headerIcon.forEach { it.writeToParcel(out, flags) }
            }
        }

        // Returns 0, so no file descriptors are reported.
        override fun describeContents(): Int = 0

        // Gson maps "universal_informer" to the single constant; value repeats that text as a
        // constructor argument.
        enum class TypeDto(
            val value: String
        ) : Parcelable {
            @SerializedName("universal_informer")
            UNIVERSAL_INFORMER("universal_informer");

            override fun writeToParcel(out: Parcel, flags: Int) {
                // Writes the constant name that TypeDtoCreator reads back with valueOf.
                out.writeString(name)
            }

            override fun describeContents(): Int = 0

            /**
             * A named creator class; the companion below holds one instance of it as CREATOR.
             */
            class TypeDtoCreator : Parcelable.Creator<TypeDto> {
                /**
                 * Throws NullPointerException on a null string and IllegalArgumentException on an
                 * unknown name.
                 */
                override fun createFromParcel(parcel: Parcel) = TypeDto.valueOf(parcel.readString()!!)

                override fun newArray(size: Int): Array<TypeDto?> = arrayOfNulls(size)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<TypeDto> = TypeDtoCreator()
            }
        }

        // A separate creator class; the companion's CREATOR holds the instance Android uses.
        class PayloadDtoCreator : Parcelable.Creator<SuperAppUniversalWidgetTypeInformerPayloadDto> {
            override fun createFromParcel(parcel: Parcel): SuperAppUniversalWidgetTypeInformerPayloadDto {
                // Named arguments run top to bottom in the order written, which matches
                // writeToParcel exactly.
                return SuperAppUniversalWidgetTypeInformerPayloadDto(
                    rootStyle = run {
                        // No flag precedes rootStyle, so the first int read is its size.
                        val size = parcel.readInt()
                        // The list is pre-sized from the count; a negative count would make this
                        // constructor throw IllegalArgumentException.
                        val list = ArrayList<SuperAppUniversalWidgetTypeInformerRootStyleRowDto>(size)
                        repeat(size) {
                            list.add(SuperAppUniversalWidgetTypeInformerRootStyleRowDto.CREATOR.createFromParcel(parcel))
                        }
                        list
                    },
                    rows = if (parcel.readInt() == 0) {
                        null
                    } else {
                        // rows was flagged present, so this int is its size.
                        val size = parcel.readInt()
                        val list = ArrayList<SuperAppUniversalWidgetTypeInformerRowDto>(size)
                        repeat(size) {
                            list.add(SuperAppUniversalWidgetTypeInformerRowDto.CREATOR.createFromParcel(parcel))
                        }
                        list
                    },
                    action = parcel.readParcelable<SuperAppUniversalWidgetActionDto>(
                        SuperAppUniversalWidgetTypeInformerPayloadDto::class.java.classLoader
                    ),
                    footer = parcel.readParcelable<SuperAppUniversalWidgetFooterDto>(
                        SuperAppUniversalWidgetTypeInformerPayloadDto::class.java.classLoader
                    ),
                    updatedTime = if (parcel.readInt() == 0) null else SuperAppUniversalWidgetUpdatedTimeDto.CREATOR.createFromParcel(parcel),
                    trackCode = parcel.readString(),
                    accessibility = if (parcel.readInt() == 0) null else SuperAppAccessibilityDto.CREATOR.createFromParcel(parcel),
                    weight = if (parcel.readInt() == 0) null else parcel.readFloat(),
                    type = if (parcel.readInt() == 0) null else TypeDto.CREATOR.createFromParcel(parcel),
                    state = parcel.readString(),
                    headerTitle = parcel.readString(),
                    additionalHeader = parcel.readString(),
                    additionalHeaderIcon = if (parcel.readInt() == 0) null else SuperAppUniversalWidgetAdditionalHeaderIconDto.CREATOR.createFromParcel(parcel),
                    headerRightType = if (parcel.readInt() == 0) null else SuperAppUniversalWidgetHeaderRightTypeDto.CREATOR.createFromParcel(parcel),
                    headerIcon = if (parcel.readInt() == 0) {
                        null
                    } else {
                        val size = parcel.readInt()
                        val list = ArrayList<SuperAppUniversalWidgetImageItemDto>(size)
                        repeat(size) {
                            list.add(SuperAppUniversalWidgetImageItemDto.CREATOR.createFromParcel(parcel))
                        }
                        list
                    }
                )
            }

            /**
             * Returns a null-filled array of the requested length.
             */
            override fun newArray(size: Int): Array<SuperAppUniversalWidgetTypeInformerPayloadDto?> = arrayOfNulls(size)
        }

        // CREATOR is a single PayloadDtoCreator created when the companion initializes and reused
        // for every read.
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SuperAppUniversalWidgetTypeInformerPayloadDto> = PayloadDtoCreator()
        }
    }

    /**
     * Both rootStyle and title are required and written without flags, so a parcel always begins
     * with those two blocks; the other fifteen parameters default to null. Generated data class
     * equals, hashCode and toString cover all seventeen private properties.
     */
    data class SuperAppUniversalWidgetTypePlaceholderPayloadDto(
        @SerializedName("root_style")
        private val rootStyle: SuperAppUniversalWidgetTypePlaceholderRootStyleDto,
        @SerializedName("title")
        private val title: SuperAppUniversalWidgetTextBlockDto,
        @SerializedName("button")
        private val button: SuperAppUniversalWidgetButtonDto? = null,
        @SerializedName("action")
        private val action: SuperAppUniversalWidgetActionDto? = null,
        @SerializedName("footer")
        private val footer: SuperAppUniversalWidgetFooterDto? = null,
        @SerializedName("updated_time")
        private val updatedTime: SuperAppUniversalWidgetUpdatedTimeDto? = null,
        @SerializedName("track_code")
        private val trackCode: String? = null,
        @SerializedName("accessibility")
        private val accessibility: SuperAppAccessibilityDto? = null,
        @SerializedName("weight")
        private val weight: Float? = null,
        @SerializedName("type")
        private val type: TypeDto? = null,
        @SerializedName("state")
        private val state: String? = null,
        @SerializedName("header_title")
        private val headerTitle: String? = null,
        @SerializedName("additional_header")
        private val additionalHeader: String? = null,
        @SerializedName("additional_header_icon")
        private val additionalHeaderIcon: SuperAppUniversalWidgetAdditionalHeaderIconDto? =
            null,
        @SerializedName("header_right_type")
        private val headerRightType: SuperAppUniversalWidgetHeaderRightTypeDto? = null,
        @SerializedName("header_icon")
        private val headerIcon: List<SuperAppUniversalWidgetImageItemDto>? = null
    ) : SuperAppWidgetPayloadDto()
    {
        // Gson maps "universal_placeholder" to the single constant.
        enum class TypeDto : Parcelable
        {
            @SerializedName("universal_placeholder")
            UNIVERSAL_PLACEHOLDER;

            // value is a fixed initializer, not a constructor argument.
            val value: String = "universal_placeholder"

            override fun describeContents(): Int = 0

            override fun writeToParcel(out: Parcel, flags: Int) {
                // Writes the constant name "UNIVERSAL_PLACEHOLDER", which valueOf in the creator
                // turns back.
                out.writeString(this.name)
            }

            // The companion is itself named CREATOR, so it becomes the static creator field
            // without @JvmField.
            companion object CREATOR : Parcelable.Creator<TypeDto>
            {
                override fun createFromParcel(parcel: Parcel): TypeDto {
                    // A null string throws at !!, and an unknown name throws from valueOf.
                    return valueOf(parcel.readString()!!)
                }

                /**
                 * Builds the null-filled array in a local before returning it; the result is the
                 * same as returning arrayOfNulls directly.
                 */
                override fun newArray(size: Int): Array<TypeDto?> {
                    val result = arrayOfNulls<TypeDto>(size)
                    return result
                }
            }
        }

        // Returns 0, so no file descriptors are reported.
        override fun describeContents(): Int = 0

        // Each property is first copied into a local, and the null checks and writes then use that
        // copy.
        override fun writeToParcel(out: Parcel, flags: Int) {
            val rootStyleValue = rootStyle
            // rootStyle and title, both required, are written unflagged in that order, which is
            // exactly how the creator reads them first.
            rootStyleValue.writeToParcel(out, flags)
            val titleValue = title
            titleValue.writeToParcel(out, flags)
            val buttonValue = button
            // button is an object written after a 1 flag by its own writeToParcel, or as a lone 0.
            if (buttonValue == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                buttonValue.writeToParcel(out, flags)
            }
            val actionValue = action
            // action and footer go through writeParcelable, which stores the class name and
            // handles null itself.
            out.writeParcelable(actionValue, flags)
            val footerValue = footer
            out.writeParcelable(footerValue, flags)
            val updatedTimeValue = updatedTime
            if (updatedTimeValue == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                updatedTimeValue.writeToParcel(out, flags)
            }
            val trackCodeValue = trackCode
            // trackCode is a plain string with no flag.
            out.writeString(trackCodeValue)
            val accessibilityValue = accessibility
            if (accessibilityValue == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                accessibilityValue.writeToParcel(out, flags)
            }
            val weightValue = weight
            if (weightValue == null) {
                out.writeInt(0)
            } else {
                // No 1 is written here, unlike the other present branches, while the creator reads
                // an int flag and then a float at this spot. ParcelFloatWriter2.writeFloat
                // therefore has to put both on the parcel for the reads that follow to line up.
                ParcelFloatWriter2.writeFloat(out, weightValue)
            }
            val typeValue = type
            if (typeValue == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                // type is this class's own enum and writes its constant name after the 1.
                typeValue.writeToParcel(out, flags)
            }
            val stateValue = state
            // state, headerTitle and additionalHeader are plain strings in a fixed order.
            out.writeString(stateValue)
            val headerTitleValue = headerTitle
            out.writeString(headerTitleValue)
            val additionalHeaderValue = additionalHeader
            out.writeString(additionalHeaderValue)
            val additionalHeaderIconValue = additionalHeaderIcon
            if (additionalHeaderIconValue == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                additionalHeaderIconValue.writeToParcel(out, flags)
            }
            val headerRightTypeValue = headerRightType
            if (headerRightTypeValue == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                headerRightTypeValue.writeToParcel(out, flags)
            }
            val headerIconValue = headerIcon
            // A null headerIcon writes a single 0, the same marker the creator checks before
            // reading a size.
            if (headerIconValue == null) {
                out.writeInt(0)
            } else {
                // Writes the presence flag and the size, then yields the items to write
                val iterator = ParcelListWriter2.writeListHeader(out, headerIconValue)
                // Drains the iterator, writing each remaining element into the same parcel.
                while (iterator.hasNext())
                {
                    // The cast is unchecked only at compile time; at run time an element of
                    // another type would throw ClassCastException.
                    val item = iterator.next() as SuperAppUniversalWidgetImageItemDto
                    item.writeToParcel(out, flags)
                }
            }
        }

        // Named CREATOR, so this companion becomes the static field Android looks up.
        companion object CREATOR : Parcelable.Creator<SuperAppUniversalWidgetTypePlaceholderPayloadDto>
        {
            override fun createFromParcel(
                parcel: Parcel
            ): SuperAppUniversalWidgetTypePlaceholderPayloadDto {
                // Arguments are positional and follow the write order: the two required blocks,
                // then the flagged and plain fields in turn.
                return SuperAppUniversalWidgetTypePlaceholderPayloadDto(
                    SuperAppUniversalWidgetTypePlaceholderRootStyleDto.CREATOR.createFromParcel(parcel),
                    SuperAppUniversalWidgetTextBlockDto.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        // button is read only after a nonzero flag.
                        SuperAppUniversalWidgetButtonDto.CREATOR.createFromParcel(parcel)
                    },
                    parcel.readParcelable<SuperAppUniversalWidgetActionDto>(SuperAppUniversalWidgetTypePlaceholderPayloadDto::class.java.classLoader),
                    parcel.readParcelable<SuperAppUniversalWidgetFooterDto>(SuperAppUniversalWidgetTypePlaceholderPayloadDto::class.java.classLoader),
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        SuperAppUniversalWidgetUpdatedTimeDto.CREATOR.createFromParcel(parcel)
                    },
                    parcel.readString(),
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        SuperAppAccessibilityDto.CREATOR.createFromParcel(parcel)
                    },
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        // The float is read only after a nonzero flag; a 0 flag skips it.
                        val floatReadValue = parcel.readFloat()
                        floatReadValue
                    },
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        TypeDto.CREATOR.createFromParcel(parcel)
                    },
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        SuperAppUniversalWidgetAdditionalHeaderIconDto.CREATOR.createFromParcel(parcel)
                    },
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        SuperAppUniversalWidgetHeaderRightTypeDto.CREATOR.createFromParcel(parcel)
                    },
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        // headerIcon was flagged present, so this int is its element count.
                        val listSize = parcel.readInt()
                        // A negative count makes this constructor throw IllegalArgumentException
                        // before the loop starts.
                        val list = ArrayList<SuperAppUniversalWidgetImageItemDto>(listSize)
                        var index = 0
                        // Each call reads one item into the list and returns the next index
                        while (index != listSize)
                        {
                            // The loop stops only when index equals listSize exactly, so each call
                            // must move index forward by one; with listSize 0 the loop body never
                            // runs and the list stays empty.
                            index = ParcelListReader2.readItem(
                                SuperAppUniversalWidgetImageItemDto.CREATOR,
                                parcel,
                                list,
                                index
                            )
                        }
                        // The filled list becomes the headerIcon argument.
                        list
                    }
                )
            }

            /**
             * Returns a null-filled array of the given length.
             */
            override fun newArray(size: Int): Array<SuperAppUniversalWidgetTypePlaceholderPayloadDto?> {
                val result = arrayOfNulls<SuperAppUniversalWidgetTypePlaceholderPayloadDto>(size)
                return result
            }
        }
    }

  /**
   * Unlike the other universal payloads, weight, type and state come before trackCode and
   * accessibility here, and the parcel layout follows this order. rootStyle is the only parameter
   * without a default, and the generated data class members cover all fifteen private properties.
   */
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
    // Returns 0, so no file descriptors are reported.
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
      // rootStyle is required and written first without a flag.
      rootStyle.writeToParcel(out, flags)
      // items: 0 for null, otherwise 1, the size and each scroll item by its own writeToParcel.
      if (items == null) {
        out.writeInt(0)
      } else {
        out.writeInt(1)
        out.writeInt(items.size)
        items.forEach {
          it.writeToParcel(out, flags)
        }
      }
      // action and footer are written with writeParcelable and need no flag.
      out.writeParcelable(action, flags)
      out.writeParcelable(footer, flags)
      if (updatedTime == null) {
        out.writeInt(0)
      } else {
        out.writeInt(1)
        updatedTime.writeToParcel(out, flags)
      }
      // weight comes right after updatedTime in this class, ahead of type, state and trackCode.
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
      // state and trackCode are written together as plain strings, in this class's own order.
      out.writeString(state)
      out.writeString(trackCode)
      // accessibility comes after the strings here, not before weight as in the other universal
      // payloads.
      if (accessibility == null) {
        out.writeInt(0)
      } else {
        out.writeInt(1)
        accessibility.writeToParcel(out, flags)
      }
      // headerTitle and additionalHeader follow as two plain strings.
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
      // headerIcon closes the layout with a flag, its size and the items.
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

    // The backticks around value only escape the name; the property compiles to an ordinary one
    // called value.
    public enum class TypeDto(
      public val `value`: String
    ) : Parcelable {
      /**
       * Gson maps "universal_scroll" to the single constant.
       */
      @SerializedName("universal_scroll")
      UNIVERSAL_SCROLL("universal_scroll");

      override fun describeContents(): Int = 0

      override fun writeToParcel(out: Parcel, flags: Int) {
        // Writes the constant name, which TypeDtoCreator reads back with valueOf.
        out.writeString(this.name)
      }

      /**
       * Declared as a singleton object, so CREATOR below refers to this one object rather than a
       * new instance.
       */
      public object TypeDtoCreator : Parcelable.Creator<TypeDto> {
        /**
         * Throws NullPointerException on a null string and IllegalArgumentException on an unknown
         * name.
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
            // Named arguments run in the order written here, which matches the scroll layout,
            // including weight before trackCode.
            fun createFromParcel(parcel: Parcel): SuperAppUniversalWidgetTypeScrollPayloadDto =
            SuperAppUniversalWidgetTypeScrollPayloadDto(
            rootStyle = SuperAppUniversalWidgetTypeScrollRootStyleDto.CREATOR.createFromParcel(parcel),
            items = if (parcel.readInt() == 0) {
              null
            } else {
              // The fully qualified name points into this file's own package, so it names the same
              // class as the short form; the list grows from empty.
              val tmpItems0 = mutableListOf<com.vk.api.generated.superApp.dto.SuperAppUniversalWidgetTypeScrollItemPayloadDto>()
              // The count is read once by repeat; a negative count gives an empty list.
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
              // The float is read only after a nonzero flag.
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
              // Collects headerIcon items into a list that grows from empty.
              val tmpHeaderIcon1 = mutableListOf<SuperAppUniversalWidgetImageItemDto>()
              repeat(parcel.readInt()) {
                tmpHeaderIcon1 +=
                    SuperAppUniversalWidgetImageItemDto.CREATOR.createFromParcel(parcel)
              }
              tmpHeaderIcon1
            }
          )

        // Returns a null-filled array of the requested length.
        override fun newArray(size: Int): Array<SuperAppUniversalWidgetTypeScrollPayloadDto?> =
            arrayOfNulls(size)
      }

    }
  }

    /**
     * A data class with public properties and no hand-written equals or hashCode, so the generated
     * ones apply. items is a list of rows, each a list of cells, and the parcel keeps that
     * two-level shape. rootStyle is the only parameter without a default.
     */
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
        // The single constant maps the JSON value "universal_table".
        enum class TypeDto(
            val value: String,
        ) : Parcelable {
            @SerializedName("universal_table")
            UNIVERSAL_TABLE("universal_table"),
            /**
             * The semicolon closes the constant list; it is required because members follow, and
             * here it comes after a trailing comma.
             */
            ;

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<TypeDto> {
                    // Throws on a null string at !! and on an unknown name from valueOf.
                    override fun createFromParcel(parcel: Parcel) = TypeDto.valueOf(parcel.readString()!!)

                    // Returns a null-filled array of the given length.
                    override fun newArray(size: Int) = arrayOfNulls<TypeDto?>(size)
                }
            }

            /**
             * Returns 0, so no file descriptors are reported.
             */
            override fun describeContents() = 0

            override fun writeToParcel(
                parcel: Parcel,
                flags: Int,
            ) {
                // Writes the constant name "UNIVERSAL_TABLE".
                parcel.writeString(name)
            }
        }

        // Nullable values are preceded by a marker: 0 for null, 1 for a present value.
        constructor(parcel: Parcel) : this(
            SuperAppUniversalWidgetTypeTableRootStyleDto.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() != 0) {
                // items was flagged present; the outer buildList gathers one list per row.
                buildList {
                    // The row count is read once, when the range 0 until readInt() is built; a
                    // negative count gives an empty range and so no rows.
                    for (i in 0 until parcel.readInt()) {
                        add(
                            buildList {
                                // Each row first reads its own cell count, since rows were written
                                // without a flag, only a size.
                                for (j in 0 until parcel.readInt()) {
                                    // Worked case: the ints 2, a, b then 1, c after the row count
                                    // 2 rebuild [[a, b], [c]], with a, b and c read by the cell
                                    // CREATOR.
                                    add(SuperAppUniversalWidgetTypeTableCellPayloadDto.CREATOR.createFromParcel(parcel))
                                }
                            },
                        )
                    }
                }
            } else {
                // A 0 flag means items was null.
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
                // headerIcon is rebuilt the same way, with its count read once for the range.
                buildList {
                    for (i in 0 until parcel.readInt()) {
                        add(SuperAppUniversalWidgetImageItemDto.CREATOR.createFromParcel(parcel))
                    }
                }
            } else {
                null
            },
        )

        // Returns 0, so no file descriptors are reported.
        override fun describeContents() = 0

        override fun writeToParcel(
            parcel: Parcel,
            flags: Int,
        ) {
            // rootStyle is written first and without a flag.
            rootStyle.writeToParcel(parcel, flags)
            // Worked case: items = [[a, b], [c]] is written as 1, 2, then 2, a, b, then 1, c; rows
            // carry only a size, no flag. The let block ends in a for loop and so yields Unit,
            // which means the elvis writes 0 only when items is null.
            items?.let { items ->
                parcel.writeInt(1)
                parcel.writeInt(items.size)
                for (item in items) {
                    // Each row is written as its size followed by its cells; a row cannot be null
                    // here, since the inner list type is not nullable.
                    item.let { item ->
                        parcel.writeInt(item.size)
                        for (rhsItem in item) {
                            rhsItem.writeToParcel(parcel, flags)
                        }
                    }
                }
            } ?: parcel.writeInt(0)
            // action and footer use writeParcelable and need no flag.
            parcel.writeParcelable(action, flags)
            parcel.writeParcelable(footer, flags)
            // The block writes 1 and then the value; it returns Unit, never null, so the elvis 0
            // applies only when updatedTime is null. The same shape repeats for the other nullable
            // objects and weight below.
            updatedTime?.let {
                parcel.writeInt(1)
                updatedTime.writeToParcel(parcel, flags)
            } ?: parcel.writeInt(0)
            // trackCode is a plain string with no flag.
            parcel.writeString(trackCode)
            accessibility?.let {
                parcel.writeInt(1)
                accessibility.writeToParcel(parcel, flags)
            } ?: parcel.writeInt(0)
            weight?.let {
                parcel.writeInt(1)
                parcel.writeFloat(weight)
            } ?: parcel.writeInt(0)
            type?.let {
                parcel.writeInt(1)
                type.writeToParcel(parcel, flags)
            } ?: parcel.writeInt(0)
            // state, headerTitle and additionalHeader are three plain strings in order.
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
                // The loop variable shadows the lambda parameter of the same name, so inside the
                // loop headerIcon is one image item, not the list.
                for (headerIcon in headerIcon) {
                    headerIcon.writeToParcel(parcel, flags)
                }
            } ?: parcel.writeInt(0)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<SuperAppUniversalWidgetTypeTablePayloadDto> {
                // Delegates to the Parcel constructor above, so all read logic lives in that one
                // place and must match this writer.
                override fun createFromParcel(parcel: Parcel) = SuperAppUniversalWidgetTypeTablePayloadDto(parcel)

                // Returns a null-filled array of the requested length.
                override fun newArray(size: Int) = arrayOfNulls<SuperAppUniversalWidgetTypeTablePayloadDto?>(size)
            }
        }
    }


    /**
     * title is required and the other seven properties default to null. type here is the shared
     * widget type enum rather than a class-specific one.
     */
    data class SuperAppWidgetAdsEasyPromoteDto(
        @SerializedName("title")
        val title: String,
        @SerializedName("description")
        val description: String? = null,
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
        /**
         * Returns 0, so no file descriptors are reported.
         */
        override fun describeContents(): Int = 0

        // Each nullable value is preceded by a presence flag: 0 for null, 1 otherwise.
        override fun writeToParcel(out: android.os.Parcel, flags: Int) {
            // title is non-null but still written with writeString; the reader asserts it with !!,
            // so a null there would throw.
            out.writeString(title)
            // description and trackCode are nullable strings and need no flag.
            out.writeString(description)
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
            // weight: 0, or 1 and the float.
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

        companion object {

            @JvmField
            val CREATOR: android.os.Parcelable.Creator<SuperAppWidgetAdsEasyPromoteDto> =
                object : android.os.Parcelable.Creator<SuperAppWidgetAdsEasyPromoteDto> {
                    // Positional arguments, read in the same order as written: three strings
                    // first, then five flagged values.
                    override fun createFromParcel(parcel: android.os.Parcel): SuperAppWidgetAdsEasyPromoteDto = SuperAppWidgetAdsEasyPromoteDto(
                        parcel.readString()!!,
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else SuperAppAccessibilityDto.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else SuperAppUniversalWidgetAdditionalHeaderIconDto.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else SuperAppUniversalWidgetHeaderRightTypeDto.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else parcel.readFloat(),
                        if (parcel.readInt() == 0) null else SuperAppWidgetPayloadTypesDto.CREATOR.createFromParcel(parcel),
                    )

                    // Returns a null-filled array of the requested length.
                    override fun newArray(size: Int): Array<SuperAppWidgetAdsEasyPromoteDto?> = arrayOfNulls(size)
                }
        }
    }

    /**
     * title is required and nine properties default to null; appId is a nullable Int, so it
     * travels behind a flag.
     */
    data class SuperAppWidgetAfishaDto(
        @SerializedName("title")
        val title: String,
        @SerializedName("app_id")
        val appId: Int? = null,
        @SerializedName("webview_url")
        val webviewUrl: String? = null,
        @SerializedName("items")
        val items: List<SuperAppWidgetAfishaEventDto>? = null,
        @SerializedName("footer_text")
        val footerText: SuperAppWidgetAfishaFooterTextDto? = null,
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
        /**
         * Returns 0, so no file descriptors are reported.
         */
        override fun describeContents(): Int = 0

        // Each nullable value is preceded by a presence flag: 0 for null, 1 otherwise.
        override fun writeToParcel(out: android.os.Parcel, flags: Int) {
            // title first, then appId, which writes 0, or 1 and the int.
            out.writeString(title)
            if (appId == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(appId)
            }
            // webviewUrl is a plain nullable string.
            out.writeString(webviewUrl)
            // items: 0, or 1, the size and each event by its own writeToParcel.
            if (items == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(items.size)
                items.forEach {
                    it.writeToParcel(out, flags)
                }
            }
            // footerText is an object, not a string, so it uses the 0/1 flag.
            if (footerText == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                footerText.writeToParcel(out, flags)
            }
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
            // type is the shared widget type enum, written last.
            if (type == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                type.writeToParcel(out, flags)
            }
        }

        companion object {

            @JvmField
            val CREATOR: android.os.Parcelable.Creator<SuperAppWidgetAfishaDto> =
                object : android.os.Parcelable.Creator<SuperAppWidgetAfishaDto> {
                    // Positional arguments in the write order: the title, the flagged appId,
                    // webviewUrl, then the list and the flagged objects.
                    override fun createFromParcel(parcel: android.os.Parcel): SuperAppWidgetAfishaDto = SuperAppWidgetAfishaDto(
                        parcel.readString()!!,
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else run {
                            // The list is not pre-sized; run returns it once filled.
                            val result = ArrayList<SuperAppWidgetAfishaEventDto>()
                            // The count is read once by repeat; a negative value yields an empty
                            // list.
                            repeat(parcel.readInt()) {
                                result.add(SuperAppWidgetAfishaEventDto.CREATOR.createFromParcel(parcel))
                            }
                            result
                        },
                        if (parcel.readInt() == 0) null else SuperAppWidgetAfishaFooterTextDto.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else SuperAppAccessibilityDto.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else SuperAppUniversalWidgetAdditionalHeaderIconDto.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else SuperAppUniversalWidgetHeaderRightTypeDto.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else parcel.readFloat(),
                        if (parcel.readInt() == 0) null else SuperAppWidgetPayloadTypesDto.CREATOR.createFromParcel(parcel),
                    )

                    // Returns a null-filled array of the requested length.
                    override fun newArray(size: Int): Array<SuperAppWidgetAfishaDto?> = arrayOfNulls(size)
                }
        }
    }


    /**
     * @param icon - Иконка
     * @param suggests - Список саджестов
     * @param accessibility - accessibility данные
     */
    data class SuperAppWidgetAssistantDto(
        @SerializedName("icon")
        // Иконка
        private val icon: List<SuperAppUniversalWidgetImageItemDto>? = null,
        @SerializedName("greeting")
        private val greeting: List<SuperAppWidgetAssistantGreetingDto>? = null,
        @SerializedName("suggests")
        // Список саджестов
        private val suggests: List<SuperAppWidgetAssistantSuggestsDto>? = null,
        @SerializedName("accessibility")
        // accessibility данные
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
         * Returns 0, so no file descriptors are reported.
         */
        override fun describeContents(): Int = 0

        // Nullable values are written as a presence flag followed by the value;
        // lists as the flag, their size and then each item.
        override fun writeToParcel(out: Parcel, flags: Int) {
            // The three lists here are tested with != null, the reverse of most writers in this
            // file, but the bytes are the same: 1, the size and the items, or a lone 0.
            if (icon != null) {
                out.writeInt(1)
                out.writeInt(icon.size)
                icon.forEach { it.writeToParcel(out, flags) }
            } else {
                out.writeInt(0)
            }
            // greeting follows icon in the same list format.
            if (greeting != null) {
                out.writeInt(1)
                out.writeInt(greeting.size)
                greeting.forEach { it.writeToParcel(out, flags) }
            } else {
                out.writeInt(0)
            }
            // suggests comes third, also as flag, size and items.
            if (suggests != null) {
                out.writeInt(1)
                out.writeInt(suggests.size)
                suggests.forEach { it.writeToParcel(out, flags) }
            } else {
                out.writeInt(0)
            }
            // The nested objects below write 1 and their data, or a 0.
            if (accessibility != null) {
                out.writeInt(1)
                accessibility.writeToParcel(out, flags)
            } else {
                out.writeInt(0)
            }
            if (additionalHeaderIcon != null) {
                out.writeInt(1)
                additionalHeaderIcon.writeToParcel(out, flags)
            } else {
                out.writeInt(0)
            }
            if (headerRightType != null) {
                out.writeInt(1)
                headerRightType.writeToParcel(out, flags)
            } else {
                out.writeInt(0)
            }
            // weight: 1 and the float, or 0.
            if (weight != null) {
                out.writeInt(1)
                out.writeFloat(weight)
            } else {
                out.writeInt(0)
            }
            // type is the shared widget type enum, written last.
            if (type != null) {
                out.writeInt(1)
                type.writeToParcel(out, flags)
            } else {
                out.writeInt(0)
            }
        }

        /**
         * The public companion is itself named CREATOR, so it serves as the static creator field.
         */
        public companion object CREATOR : Parcelable.Creator<SuperAppWidgetAssistantDto> {
            /**
             * Reads every field into a local first and builds the object at the end with named
             * arguments. Because the reads happen in these statements, in parcel order, the
             * argument order of the final call does not affect what is read.
             */
            public override fun createFromParcel(parcel: Parcel): SuperAppWidgetAssistantDto {
                // Any nonzero int counts as present, matching the 1 the writer puts down.
                val iconExists = parcel.readInt() != 0
                val icon = if (!iconExists) {
                    null
                } else {
                    // The size pre-sizes the list and drives repeat; a negative size would make
                    // the ArrayList constructor throw.
                    val size = parcel.readInt()
                    ArrayList<SuperAppUniversalWidgetImageItemDto>(size).also { list ->
                        repeat(size) { list.add(SuperAppUniversalWidgetImageItemDto.CREATOR.createFromParcel(parcel)) }
                    }
                }

                // greeting is read after icon, as it was written.
                val greetingExists = parcel.readInt() != 0
                val greeting = if (!greetingExists) {
                    null
                } else {
                    val size = parcel.readInt()
                    ArrayList<SuperAppWidgetAssistantGreetingDto>(size).also { list ->
                        repeat(size) { list.add(SuperAppWidgetAssistantGreetingDto.CREATOR.createFromParcel(parcel)) }
                    }
                }

                // suggests is the third list in the layout.
                val suggestsExists = parcel.readInt() != 0
                val suggests = if (!suggestsExists) {
                    null
                } else {
                    val size = parcel.readInt()
                    ArrayList<SuperAppWidgetAssistantSuggestsDto>(size).also { list ->
                        repeat(size) { list.add(SuperAppWidgetAssistantSuggestsDto.CREATOR.createFromParcel(parcel)) }
                    }
                }

                // The flagged objects follow in write order: accessibility, additional header
                // icon, header right type.
                val accessibilityExists = parcel.readInt() != 0
                val accessibility = if (!accessibilityExists) {
                   null
                } else {
                    SuperAppAccessibilityDto.CREATOR.createFromParcel(parcel)
                }

                val additionalHeaderIconExists = parcel.readInt() != 0
                val additionalHeaderIcon = if (!additionalHeaderIconExists) {
                   null
                } else {
                    SuperAppUniversalWidgetAdditionalHeaderIconDto.CREATOR.createFromParcel(parcel)
                }

                val headerRightTypeExists = parcel.readInt() != 0
                val headerRightType = if (!headerRightTypeExists) {
                   null
                } else {
                    SuperAppUniversalWidgetHeaderRightTypeDto.CREATOR.createFromParcel(parcel)
                }

                // weight is read as a float only when its flag is nonzero.
                val weightExists = parcel.readInt() != 0
                val weight = if (!weightExists) {
                   null
                } else {
                    parcel.readFloat()
                }

                // type is the last field in the parcel.
                val typeExists = parcel.readInt() != 0
                val type = if (!typeExists) {
                   null
                } else {
                    SuperAppWidgetPayloadTypesDto.CREATOR.createFromParcel(parcel)
                }

                // Builds the object from the locals; nothing more is read from the parcel here.
                return SuperAppWidgetAssistantDto(
                    icon = icon,
                    greeting = greeting,
                    suggests = suggests,
                    accessibility = accessibility,
                    additionalHeaderIcon = additionalHeaderIcon,
                    headerRightType = headerRightType,
                    weight = weight,
                    type = type,
                )
            }

            /**
             * Returns a null-filled array of the requested length.
             */
            public override fun newArray(size: Int): Array<SuperAppWidgetAssistantDto?> = arrayOfNulls(size)
        }
    }

    /**
     * @param title - Заголовок
     * @param suggests - Список саджестов
     * @param accessibility - accessibility данные
     */
    data class SuperAppWidgetAssistantV2Dto(
        @SerializedName("title")
        // Заголовок
        private val title: String,
        @SerializedName("app_id")
        private val appId: Int,
        @SerializedName("suggests")
        // Список саджестов
        private val suggests: List<SuperAppWidgetAssistantSuggestsDto>,
        @SerializedName("header_icon")
        private val headerIcon: List<SuperAppUniversalWidgetImageItemDto>? = null,
        @SerializedName("track_code")
        private val trackCode: String? = null,
        @SerializedName("accessibility")
        // accessibility данные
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
         * Returns 0, so no file descriptors are reported.
         */
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // title is required and written as a plain string; the reader asserts it non-null.
            out.writeString(title)
            // appId is a required Int, so it goes as a bare int with no flag.
            out.writeInt(appId)
            // The required suggests list has no presence flag, only its size and items.
            out.writeInt(suggests.size)
            // Each suggestion writes itself right after the size.
            suggests.forEach { it.writeToParcel(out, flags) }
            // headerIcon is optional and gets a flag: 1, size and items, or 0.
            if (headerIcon != null) {
                out.writeInt(1)
                out.writeInt(headerIcon.size)
                headerIcon.forEach { it.writeToParcel(out, flags) }
            } else {
                out.writeInt(0)
            }
            // trackCode is a nullable string carried by writeString.
            out.writeString(trackCode)
            if (accessibility != null) {
                out.writeInt(1)
                accessibility.writeToParcel(out, flags)
            } else {
                out.writeInt(0)
            }
            if (additionalHeaderIcon != null) {
                out.writeInt(1)
                additionalHeaderIcon.writeToParcel(out, flags)
            } else {
                out.writeInt(0)
            }
            if (headerRightType != null) {
                out.writeInt(1)
                headerRightType.writeToParcel(out, flags)
            } else {
                out.writeInt(0)
            }
            // weight: 1 and the float, or 0.
            if (weight != null) {
                out.writeInt(1)
                out.writeFloat(weight)
            } else {
                out.writeInt(0)
            }
            // type is the shared widget type enum, written last.
            if (type != null) {
                out.writeInt(1)
                type.writeToParcel(out, flags)
            } else {
                out.writeInt(0)
            }
        }

        /**
         * The companion is itself named CREATOR and acts as the static creator field.
         */
        public companion object CREATOR : Parcelable.Creator<SuperAppWidgetAssistantV2Dto> {
            /**
             * Reads each field into a local in parcel order, then builds the object from them.
             */
            public override fun createFromParcel(parcel: Parcel): SuperAppWidgetAssistantV2Dto {
                // title was written from a non-null value, so !! only fails on a parcel of another
                // layout.
                val title = parcel.readString()!!
                // appId is read directly, with no flag, since it is required.
                val appId = parcel.readInt()
                // The suggests size comes directly, with no flag in front of it; a size of 0
                // yields an empty list.
                val suggestsSize = parcel.readInt()
                val suggests = ArrayList<SuperAppWidgetAssistantSuggestsDto>(suggestsSize).also { list ->
                    repeat(suggestsSize) { list.add(SuperAppWidgetAssistantSuggestsDto.CREATOR.createFromParcel(parcel)) }
                }

                // headerIcon, unlike suggests, is flagged, so a flag comes before its size.
                val headerIconExists = parcel.readInt() != 0
                val headerIcon = if (!headerIconExists) {
                   null
                } else {
                    val size = parcel.readInt()
                    ArrayList<SuperAppUniversalWidgetImageItemDto>(size).also { list ->
                        repeat(size) { list.add(SuperAppUniversalWidgetImageItemDto.CREATOR.createFromParcel(parcel)) }
                    }
                }

                // trackCode sits between headerIcon and the flagged objects.
                val trackCode = parcel.readString()
                val accessibilityExists = parcel.readInt() != 0
                val accessibility = if (!accessibilityExists) {
                   null
                } else {
                    SuperAppAccessibilityDto.CREATOR.createFromParcel(parcel)
                }

                val additionalHeaderIconExists = parcel.readInt() != 0
                val additionalHeaderIcon = if (!additionalHeaderIconExists) {
                   null
                } else {
                    SuperAppUniversalWidgetAdditionalHeaderIconDto.CREATOR.createFromParcel(parcel)
                }

                val headerRightTypeExists = parcel.readInt() != 0
                val headerRightType = if (!headerRightTypeExists) {
                   null
                } else {
                    SuperAppUniversalWidgetHeaderRightTypeDto.CREATOR.createFromParcel(parcel)
                }

                val weightExists = parcel.readInt() != 0
                val weight = if (!weightExists) {
                   null
                } else {
                    parcel.readFloat()
                }

                val typeExists = parcel.readInt() != 0
                val type = if (!typeExists) {
                   null
                } else {
                    SuperAppWidgetPayloadTypesDto.CREATOR.createFromParcel(parcel)
                }

                // Builds the object from the locals; the argument order here does not affect the
                // reads.
                return SuperAppWidgetAssistantV2Dto(
                    title = title,
                    appId = appId,
                    suggests = suggests,
                    headerIcon = headerIcon,
                    trackCode = trackCode,
                    accessibility = accessibility,
                    additionalHeaderIcon = additionalHeaderIcon,
                    headerRightType = headerRightType,
                    weight = weight,
                    type = type,
                )
            }

            /**
             * Returns a null-filled array of the requested length.
             */
            public override fun newArray(size: Int): Array<SuperAppWidgetAssistantV2Dto?> = arrayOfNulls(size)
        }
    }

    /**
     * All eight properties are public and none has a default, so every value must be supplied.
     * title and appId are required and written without flags.
     */
    data class SuperAppWidgetCouponDto(
        @SerializedName("title")
        val title: String,
        @SerializedName("app_id")
        val appId: Int,
        @SerializedName("icon")
        val icon: List<BaseImageDto>?,
        @SerializedName("accessibility")
        val accessibility: SuperAppAccessibilityDto?,
        @SerializedName("additional_header_icon")
        val additionalHeaderIcon: SuperAppUniversalWidgetAdditionalHeaderIconDto?,
        @SerializedName("header_right_type")
        val headerRightType: SuperAppUniversalWidgetHeaderRightTypeDto?,
        @SerializedName("weight")
        val weight: Float?,
        @SerializedName("type")
        val type: SuperAppWidgetPayloadTypesDto?
    ) : SuperAppWidgetPayloadDto() {
        /**
         * Returns 0, so no file descriptors are reported.
         */
        override fun describeContents(): Int = 0

        /**
         * An expression body over with(parcel); the last if/else yields Unit, which matches the
         * method's return type.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
            writeString(title)
            // appId is required, so it is a bare int.
            writeInt(appId)
            // A leading 1 marks a present list, followed by its size and items.
            if (icon == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(icon.size)
                for (item in icon) {
                    // Each BaseImageDto goes through writeParcelable, storing a class name with
                    // each image, so the reader uses readParcelable per element.
                    writeParcelable(item, flags)
                }
            }
            // The flagged objects follow: 0, or 1 and their data.
            if (accessibility == null) {
                writeInt(0)
            } else {
                writeInt(1)
                accessibility.writeToParcel(this, flags)
            }
            if (additionalHeaderIcon == null) {
                writeInt(0)
            } else {
                writeInt(1)
                additionalHeaderIcon.writeToParcel(this, flags)
            }
            if (headerRightType == null) {
                writeInt(0)
            } else {
                writeInt(1)
                headerRightType.writeToParcel(this, flags)
            }
            // weight: 1 and the float, or 0.
            if (weight == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeFloat(weight)
            }
            if (type == null) {
                writeInt(0)
            } else {
                writeInt(1)
                type.writeToParcel(this, flags)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SuperAppWidgetCouponDto> = object : Parcelable.Creator<SuperAppWidgetCouponDto> {
                // Inside with(parcel), readString and readInt act on the parcel, and `this` is
                // that parcel when passed to the nested creators.
                override fun createFromParcel(parcel: Parcel): SuperAppWidgetCouponDto = with(parcel) {
                    SuperAppWidgetCouponDto(
                        title = readString()!!,
                        appId = readInt(),
                        icon = if (readInt() == 0) {
                            null
                        } else {
                            // The list is pre-sized from the count, so a negative count throws
                            // IllegalArgumentException here.
                            val size = readInt()
                            val list = ArrayList<BaseImageDto?>(size)
                            for (index in 0 until size) {
                                // readParcelable returns a nullable value, which is why the list
                                // is built with a nullable element type.
                                list.add(readParcelable(SuperAppWidgetCouponDto::class.java.classLoader))
                            }
                            // The cast to List<BaseImageDto> is not checked at run time, so a null
                            // element would stay in the list despite the non-null type.
                            @Suppress("UNCHECKED_CAST")
                            list as List<BaseImageDto>
                        },
                        accessibility = if (readInt() == 0) {
                            null
                        } else {
                            // `this` here is the parcel, through with(parcel).
                            SuperAppAccessibilityDto.CREATOR.createFromParcel(this)
                        },
                        additionalHeaderIcon = if (readInt() == 0) {
                            null
                        } else {
                            SuperAppUniversalWidgetAdditionalHeaderIconDto.CREATOR.createFromParcel(this)
                        },
                        headerRightType = if (readInt() == 0) {
                            null
                        } else {
                            SuperAppUniversalWidgetHeaderRightTypeDto.CREATOR.createFromParcel(this)
                        },
                        weight = if (readInt() == 0) null else readFloat(),
                        type = if (readInt() == 0) null else SuperAppWidgetPayloadTypesDto.CREATOR.createFromParcel(this)
                    )
                }

                // Returns a null-filled array of the requested length.
                override fun newArray(size: Int): Array<SuperAppWidgetCouponDto?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * None of the nine properties has a default, so every one must be passed; title alone is
     * non-null.
     */
    data class SuperAppWidgetBirthdaysDto(
        @SerializedName("title")
        val title: String,
        @SerializedName("is_local")
        val isLocal: Boolean?,
        @SerializedName("link")
        val link: String?,
        @SerializedName("track_code")
        val trackCode: String?,
        @SerializedName("accessibility")
        val accessibility: SuperAppAccessibilityDto?,
        @SerializedName("additional_header_icon")
        val additionalHeaderIcon: SuperAppUniversalWidgetAdditionalHeaderIconDto?,
        @SerializedName("header_right_type")
        val headerRightType: SuperAppUniversalWidgetHeaderRightTypeDto?,
        @SerializedName("weight")
        val weight: Float?,
        @SerializedName("type")
        val type: SuperAppWidgetPayloadTypesDto?
    ) : SuperAppWidgetPayloadDto() {
        /**
         * Returns 0, so no file descriptors are reported.
         */
        override fun describeContents(): Int = 0

        /**
         * An expression body over with(parcel), so the bare write calls act on the parcel.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
            writeString(title)
            // isLocal writes 0 for null, or 1 and then 1 or 0 for true or false, two ints in the
            // present case.
            if (isLocal == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (isLocal) 1 else 0)
            }
            // link and trackCode are plain nullable strings.
            writeString(link)
            writeString(trackCode)
            if (accessibility == null) {
                writeInt(0)
            } else {
                writeInt(1)
                accessibility.writeToParcel(this, flags)
            }
            if (additionalHeaderIcon == null) {
                writeInt(0)
            } else {
                writeInt(1)
                additionalHeaderIcon.writeToParcel(this, flags)
            }
            if (headerRightType == null) {
                writeInt(0)
            } else {
                writeInt(1)
                headerRightType.writeToParcel(this, flags)
            }
            // weight: 1 and the float, or 0.
            if (weight == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeFloat(weight)
            }
            if (type == null) {
                writeInt(0)
            } else {
                writeInt(1)
                type.writeToParcel(this, flags)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SuperAppWidgetBirthdaysDto> = object : Parcelable.Creator<SuperAppWidgetBirthdaysDto> {
                override fun createFromParcel(parcel: Parcel): SuperAppWidgetBirthdaysDto = with(parcel) {
                    // Named arguments run in the order written, which is the write order; isLocal
                    // reads a flag, then an int whose nonzero value means true.
                    SuperAppWidgetBirthdaysDto(
                        title = readString()!!,
                        isLocal = if (readInt() == 0) null else readInt() != 0,
                        link = readString(),
                        trackCode = readString(),
                        accessibility = if (readInt() == 0) {
                            null
                        } else {
                            SuperAppAccessibilityDto.CREATOR.createFromParcel(this)
                        },
                        additionalHeaderIcon = if (readInt() == 0) {
                            null
                        } else {
                            SuperAppUniversalWidgetAdditionalHeaderIconDto.CREATOR.createFromParcel(this)
                        },
                        headerRightType = if (readInt() == 0) {
                            null
                        } else {
                            SuperAppUniversalWidgetHeaderRightTypeDto.CREATOR.createFromParcel(this)
                        },
                        weight = if (readInt() == 0) null else readFloat(),
                        type = if (readInt() == 0) null else SuperAppWidgetPayloadTypesDto.CREATOR.createFromParcel(this)
                    )
                }

                // Returns a null-filled array of the requested length.
                override fun newArray(size: Int): Array<SuperAppWidgetBirthdaysDto?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Fourteen private properties, no defaults, and only title non-null. The counts appId,
     * totalIncrease and localIncrease are nullable Ints and each carries its own flag, while their
     * labels are strings.
     */
    data class SuperAppWidgetCovidDynamicDto(
        @SerializedName("title")
        private val title: String,
        @SerializedName("app_id")
        private val appId: Int?,
        @SerializedName("webview_url")
        private val webviewUrl: String?,
        @SerializedName("timeline_dynamic")
        private val timelineDynamic: List<Float>?,
        @SerializedName("total_increase")
        private val totalIncrease: Int?,
        @SerializedName("total_increase_label")
        private val totalIncreaseLabel: String?,
        @SerializedName("local_increase")
        private val localIncrease: Int?,
        @SerializedName("local_increase_label")
        private val localIncreaseLabel: String?,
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
        /**
         * Returns 0, so no file descriptors are reported.
         */
        override fun describeContents(): Int = 0

        // Each nullable value is preceded by a presence flag (0 = null, 1 = present).
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(title)
            // appId: 0, or 1 and the int.
            if (appId == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(appId)
            }
            // webviewUrl is a plain nullable string.
            out.writeString(webviewUrl)
            // The list type is List<Float>, so elements can't be null and are written with no
            // per-item flag. Worked case: [1.5f, 2.0f] writes 1, 2, 1.5f, 2.0f.
            if (timelineDynamic == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(timelineDynamic.size)
                for (value in timelineDynamic) {
                    out.writeFloat(value)
                }
            }
            // totalIncrease and then its label, in that order.
            if (totalIncrease == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(totalIncrease)
            }
            out.writeString(totalIncreaseLabel)
            // localIncrease is flagged the same way, followed by its label.
            if (localIncrease == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(localIncrease)
            }
            out.writeString(localIncreaseLabel)
            // trackCode is a plain nullable string.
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
            // type is the shared widget type enum, written last.
            if (type == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                type.writeToParcel(out, flags)
            }
        }

        /**
         * A named creator class; the companion holds one instance of it as CREATOR.
         */
        class Creator : Parcelable.Creator<SuperAppWidgetCovidDynamicDto> {
            /**
             * Reads each field into a local in parcel order and passes them positionally at the
             * end.
             */
            override fun createFromParcel(parcel: Parcel): SuperAppWidgetCovidDynamicDto {
                // title is non-null in the writer, so !! holds for parcels written by this class.
                val title = parcel.readString()!!
                // appId is read only after a nonzero flag.
                val appId = if (parcel.readInt() == 0) null else parcel.readInt()
                val webviewUrl = parcel.readString()
                // Declared without an initializer and assigned exactly once in each branch of the
                // if below, which Kotlin allows for a val.
                val timelineDynamic: ArrayList<Float>?
                if (parcel.readInt() == 0) {
                    timelineDynamic = null
                } else {
                    // The list is pre-sized; a negative size throws IllegalArgumentException.
                    val size = parcel.readInt()
                    timelineDynamic = ArrayList(size)
                    // Each float is read raw, with no per-item flag, matching the writer.
                    for (index in 0 until size) {
                        timelineDynamic.add(parcel.readFloat())
                    }
                }
                // totalIncrease and localIncrease each read a flag and then an int.
                val totalIncrease = if (parcel.readInt() == 0) null else parcel.readInt()
                val totalIncreaseLabel = parcel.readString()
                val localIncrease = if (parcel.readInt() == 0) null else parcel.readInt()
                val localIncreaseLabel = parcel.readString()
                val trackCode = parcel.readString()
                val accessibility = if (parcel.readInt() == 0) null
                    else SuperAppAccessibilityDto.CREATOR.createFromParcel(parcel)
                val additionalHeaderIcon = if (parcel.readInt() == 0) null
                    else SuperAppUniversalWidgetAdditionalHeaderIconDto.CREATOR.createFromParcel(parcel)
                val headerRightType = if (parcel.readInt() == 0) null
                    else SuperAppUniversalWidgetHeaderRightTypeDto.CREATOR.createFromParcel(parcel)
                val weight = if (parcel.readInt() == 0) null else parcel.readFloat()
                val type = if (parcel.readInt() == 0) null
                    else SuperAppWidgetPayloadTypesDto.CREATOR.createFromParcel(parcel)
                // Positional arguments, in constructor order, from the locals read above.
                return SuperAppWidgetCovidDynamicDto(
                    title, appId,
                    webviewUrl,
                    timelineDynamic,
                    totalIncrease,
                    totalIncreaseLabel,
                    localIncrease,
                    localIncreaseLabel,
                    trackCode,
                    accessibility,
                    additionalHeaderIcon,
                    headerRightType,
                    weight,
                    type,
                )
            }

            /**
             * Returns a null-filled array of the requested length.
             */
            override fun newArray(size: Int): Array<SuperAppWidgetCovidDynamicDto?> = arrayOfNulls(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SuperAppWidgetCovidDynamicDto> = Creator()
        }
    }

    /**
     * Four properties are required: title, appId, webviewUrl and state, and all four are written
     * without flags. The other nine default to null.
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
        /**
         * Returns 0, so no file descriptors are reported.
         */
        public override fun describeContents(): Int = 0

        /**
         * Maps the two JSON state strings; parcels hold the constant names instead.
         */
        public enum class StateDto(
            public val value: String,
        ) : Parcelable {
            @SerializedName("request_geo")
            REQUEST_GEO("request_geo"),
            @SerializedName("geo_restaurants")
            GEO_RESTAURANTS("geo_restaurants"),
            /**
             * The semicolon ends the constant list before the members that follow.
             */
            ;

            public override fun describeContents(): Int = 0

            public override fun writeToParcel(out: Parcel, flags: Int) {
                // Writes the constant name, read back with valueOf.
                out.writeString(name)
            }

            public companion object {
                @JvmField
                public val CREATOR: Parcelable.Creator<StateDto> = object : Parcelable.Creator<StateDto> {
                    // Throws on a null string at !! and on an unknown name from valueOf.
                    public override fun createFromParcel(source: Parcel): StateDto =
                            StateDto.valueOf(source.readString()!!)

                    // Returns a null-filled array of the requested length.
                    public override fun newArray(size: Int): Array<StateDto?> = arrayOfNulls(size)
                }
            }
        }

        public override fun writeToParcel(out: Parcel, flags: Int) {
            // The four required fields lead the layout in order: title, the bare appId int,
            // webviewUrl and the state name.
            out.writeString(title)
            out.writeInt(appId)
            out.writeString(webviewUrl)
            state.writeToParcel(out, flags)
            // headerIcon: 0, or 1, size and items.
            if (headerIcon == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(headerIcon.size)
                for (item in headerIcon) {
                    item.writeToParcel(out, flags)
                }
            }
            // queue is a plain nullable string.
            out.writeString(queue)
            // payload is written with writeParcelable, which stores its class and handles null
            // without a flag.
            out.writeParcelable(payload, flags)
            // trackCode is a plain nullable string.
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
            // type is the shared widget type enum, written last.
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
                // Named arguments run in the write order; title and webviewUrl are asserted
                // non-null.
                public override fun createFromParcel(source: Parcel): SuperAppWidgetDeliveryClubDto =
                        SuperAppWidgetDeliveryClubDto(
                    title = source.readString()!!,
                    appId = source.readInt(),
                    webviewUrl = source.readString()!!,
                    state = StateDto.CREATOR.createFromParcel(source),
                    headerIcon = if (source.readInt() == 0) {
                        null
                    } else {
                        // The list is pre-sized from the count, so a negative count throws here.
                        val size = source.readInt()
                        val typedList = ArrayList<SuperAppUniversalWidgetImageItemDto>(size)
                        var index = 0
                        // Counts up until index equals size; with size 0 the body never runs.
                        while (index != size) {
                            typedList.add(SuperAppUniversalWidgetImageItemDto.CREATOR.createFromParcel(source))
                            index++
                        }
                        // The filled list becomes headerIcon.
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

                // Returns a null-filled array of the requested length.
                public override fun newArray(size: Int): Array<SuperAppWidgetDeliveryClubDto?> =
                        arrayOfNulls(size)
            }
        }
    }

    /**
     * All eight properties are nullable with defaults, so Kotlin also emits a no-argument
     * constructor; newStyle is a Boolean?, so it needs both a flag and a value int.
     */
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
        /**
         * Returns 0, so no file descriptors are reported.
         */
        public override fun describeContents(): Int = 0

        public override fun writeToParcel(out: Parcel, flags: Int) {
            // newStyle writes 0 for null, or 1 and then 1 or 0.
            if (newStyle == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(if (newStyle) 1 else 0)
            }
            // items: 0, or 1, size and each menu item.
            if (items == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(items.size)
                for (item in items) {
                    item.writeToParcel(out, flags)
                }
            }
            // trackCode is a plain nullable string.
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
            // type is the shared widget type enum, written last.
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
                // Named arguments are read in the order written, matching the writer.
                public override fun createFromParcel(source: Parcel): SuperAppWidgetDockBlockDto =
                        SuperAppWidgetDockBlockDto(
                    newStyle = if (source.readInt() == 0) {
                        null
                    } else {
                        // Any nonzero int reads back as true.
                        source.readInt() != 0
                    },
                    items = if (source.readInt() == 0) {
                        null
                    } else {
                        // The list is pre-sized, so a negative count throws
                        // IllegalArgumentException here.
                        val size = source.readInt()
                        val typedList = ArrayList<SuperAppCustomMenuItemDto>(size)
                        var index = 0
                        // Counts up until index equals size; a size of 0 leaves the list empty.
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

                // Returns a null-filled array of the requested length.
                public override fun newArray(size: Int): Array<SuperAppWidgetDockBlockDto?> =
                        arrayOfNulls(size)
            }
        }
    }

    /**
     * Thirteen private properties and no defaults, so every argument must be passed; only title is
     * non-null. footerText is a plain string here, unlike the afisha payload's footer object.
     */
    data class SuperAppWidgetExchangeRatesDto(
        @SerializedName("title") private val title: String,
        @SerializedName("header_icon") private val headerIcon: List<SuperAppUniversalWidgetImageItemDto>?,
        @SerializedName("app_id") private val appId: Int?,
        @SerializedName("webview_url") private val webviewUrl: String?,
        @SerializedName("items") private val items: List<SuperAppWidgetExchangeRatesItemDto>?,
        @SerializedName("footer_text") private val footerText: String?,
        @SerializedName("information_webview_url") private val informationWebviewUrl: String?,
        @SerializedName("track_code") private val trackCode: String?,
        @SerializedName("accessibility") private val accessibility: SuperAppAccessibilityDto?,
        @SerializedName("additional_header_icon") private val additionalHeaderIcon: SuperAppUniversalWidgetAdditionalHeaderIconDto?,
        @SerializedName("header_right_type") private val headerRightType: SuperAppUniversalWidgetHeaderRightTypeDto?,
        @SerializedName("weight") private val weight: Float?,
        @SerializedName("type") private val type: SuperAppWidgetPayloadTypesDto?
    ) : SuperAppWidgetPayloadDto() {
        /**
         * Writes title and then headerIcon, which comes second in this class, ahead of appId.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(title)
            // headerIcon: 0, or 1, size and items.
            if (headerIcon == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(headerIcon.size)
                for (i in headerIcon) {
                    i.writeToParcel(dest, flags)
                }
            }
            // appId: 0, or 1 and the int.
            if (appId == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(appId)
            }
            dest.writeString(webviewUrl)
            // items: 0, or 1, size and each rate item.
            if (items == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(items.size)
                for (i in items) {
                    i.writeToParcel(dest, flags)
                }
            }
            // footerText, informationWebviewUrl and trackCode follow as three plain strings.
            dest.writeString(footerText)
            dest.writeString(informationWebviewUrl)
            dest.writeString(trackCode)
            if (accessibility == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                accessibility.writeToParcel(dest, flags)
            }
            if (additionalHeaderIcon == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                additionalHeaderIcon.writeToParcel(dest, flags)
            }
            if (headerRightType == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                headerRightType.writeToParcel(dest, flags)
            }
            if (weight == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeFloat(weight)
            }
            // type is the shared widget type enum, written last.
            if (type == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                type.writeToParcel(dest, flags)
            }
        }

        /**
         * Returns 0, so no file descriptors are reported.
         */
        override fun describeContents(): Int = 0

        companion object {
            /**
             * Silences deprecation warnings inside the creator, such as the class-loader form of
             * readParcelable that newer Android releases mark deprecated.
             */
            @Suppress("DEPRECATION")
            @JvmField
            val CREATOR: Parcelable.Creator<SuperAppWidgetExchangeRatesDto> = object :
                Parcelable.Creator<SuperAppWidgetExchangeRatesDto> {
                // Named arguments run in the write order; only title is asserted non-null.
                override fun createFromParcel(source: Parcel): SuperAppWidgetExchangeRatesDto = SuperAppWidgetExchangeRatesDto(
                    title = source.readString()!!,
                    headerIcon = if (source.readInt() == 0) null else buildList { repeat(source.readInt()) {
                        // buildList with repeat reads the count once; a negative count gives an
                        // empty list.
                        add(
                        SuperAppUniversalWidgetImageItemDto.CREATOR.createFromParcel(source))
                    } },
                    appId = if (source.readInt() == 0) null else source.readInt(),
                    webviewUrl = source.readString(),
                    items = if (source.readInt() == 0) null else buildList { repeat(source.readInt()) {
                        // Each rate item is rebuilt by its CREATOR in the order written.
                        add(
                        SuperAppWidgetExchangeRatesItemDto.CREATOR.createFromParcel(source))
                    } },
                    footerText = source.readString(),
                    informationWebviewUrl = source.readString(),
                    trackCode = source.readString(),
                    accessibility = if (source.readInt() == 0) null else SuperAppAccessibilityDto.CREATOR.createFromParcel(source),
                    additionalHeaderIcon = if (source.readInt() == 0) null else SuperAppUniversalWidgetAdditionalHeaderIconDto.CREATOR.createFromParcel(source),
                    headerRightType = if (source.readInt() == 0) null else SuperAppUniversalWidgetHeaderRightTypeDto.CREATOR.createFromParcel(source),
                    weight = if (source.readInt() == 0) null else source.readFloat(),
                    type = if (source.readInt() == 0) null else SuperAppWidgetPayloadTypesDto.CREATOR.createFromParcel(source)
                )

                // Returns a null-filled array of the requested length.
                override fun newArray(size: Int): Array<SuperAppWidgetExchangeRatesDto?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Nine private properties with no defaults; only title is non-null.
     */
    data class SuperAppWidgetGamesDto(
        @SerializedName("title") private val title: String,
        @SerializedName("link") private val link: String?,
        @SerializedName("items") private val items: List<SuperAppAppListItemDto>?,
        @SerializedName("track_code") private val trackCode: String?,
        @SerializedName("accessibility") private val accessibility: SuperAppAccessibilityDto?,
        @SerializedName("additional_header_icon") private val additionalHeaderIcon: SuperAppUniversalWidgetAdditionalHeaderIconDto?,
        @SerializedName("header_right_type") private val headerRightType: SuperAppUniversalWidgetHeaderRightTypeDto?,
        @SerializedName("weight") private val weight: Float?,
        @SerializedName("type") private val type: SuperAppWidgetPayloadTypesDto?
    ) : SuperAppWidgetPayloadDto() {
        /**
         * title and link lead the layout as plain strings.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(title)
            dest.writeString(link)
            // items: 0, or 1, size and each app list item.
            if (items == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(items.size)
                for (i in items) {
                    i.writeToParcel(dest, flags)
                }
            }
            // trackCode is a plain nullable string.
            dest.writeString(trackCode)
            if (accessibility == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                accessibility.writeToParcel(dest, flags)
            }
            if (additionalHeaderIcon == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                additionalHeaderIcon.writeToParcel(dest, flags)
            }
            if (headerRightType == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                headerRightType.writeToParcel(dest, flags)
            }
            if (weight == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeFloat(weight)
            }
            // type is the shared widget type enum, written last.
            if (type == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                type.writeToParcel(dest, flags)
            }
        }

        /**
         * Returns 0, so no file descriptors are reported.
         */
        override fun describeContents(): Int = 0

        companion object {
            /**
             * Silences deprecation warnings for the calls inside the creator.
             */
            @Suppress("DEPRECATION")
            @JvmField
            val CREATOR: Parcelable.Creator<SuperAppWidgetGamesDto> = object : Parcelable.Creator<SuperAppWidgetGamesDto> {
                // Named arguments run in the write order.
                override fun createFromParcel(source: Parcel): SuperAppWidgetGamesDto = SuperAppWidgetGamesDto(
                    title = source.readString()!!,
                    link = source.readString(),
                    items = if (source.readInt() == 0) null else buildList { repeat(source.readInt()) {
                        // Each app list item is rebuilt in order by its CREATOR.
                        add(
                        SuperAppAppListItemDto.CREATOR.createFromParcel(source))
                    } },
                    trackCode = source.readString(),
                    accessibility = if (source.readInt() == 0) null else SuperAppAccessibilityDto.CREATOR.createFromParcel(source),
                    additionalHeaderIcon = if (source.readInt() == 0) null else SuperAppUniversalWidgetAdditionalHeaderIconDto.CREATOR.createFromParcel(source),
                    headerRightType = if (source.readInt() == 0) null else SuperAppUniversalWidgetHeaderRightTypeDto.CREATOR.createFromParcel(source),
                    weight = if (source.readInt() == 0) null else source.readFloat(),
                    type = if (source.readInt() == 0) null else SuperAppWidgetPayloadTypesDto.CREATOR.createFromParcel(source)
                )

                // Returns a null-filled array of the requested length.
                override fun newArray(size: Int): Array<SuperAppWidgetGamesDto?> = arrayOfNulls(size)
            }
        }
    }

  /**
   * All six properties are nullable with defaults, so Kotlin also emits a no-argument constructor.
   * It has no title and no track code, only items and the shared header fields.
   */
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
    /**
     * Returns 0, so no file descriptors are reported.
     */
    override fun describeContents(): Int {
      return 0
    }

    /**
     * Each field uses a subject-less when, with the null case as the first branch.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
      when {
        items == null ->
          parcel.writeInt(0)
        else -> {
          // Presence flag, then size, then each item written by itself
          parcel.writeInt(1)
          parcel.writeInt(items.size)
          // Each greeting item writes itself directly, with no per-item flag.
          for (item in items) {
            item.writeToParcel(parcel, flags)
          }
        }
      }
      when {
        // accessibility: 0, or 1 and its data.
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
        // weight: 0, or 1 and the float.
        weight == null ->
          parcel.writeInt(0)
        else -> {
          parcel.writeInt(1)
          parcel.writeFloat(weight)
        }
      }
      when {
        // type is the shared widget type enum, written last.
        type == null ->
          parcel.writeInt(0)
        else -> {
          parcel.writeInt(1)
          type.writeToParcel(parcel, flags)
        }
      }
    }

    /**
     * The companion is itself named CREATOR and serves as the static creator field.
     */
    companion object CREATOR : Parcelable.Creator<SuperAppWidgetGreetingDto> {
      /**
       * Named arguments run in the order written, which is the write order.
       */
      override fun createFromParcel(parcel: Parcel): SuperAppWidgetGreetingDto = SuperAppWidgetGreetingDto(
        items = when (parcel.readInt()) {
          // Only 0 means null; any other flag goes on to read the size.
          0 -> null
          else -> {
            // The list is pre-sized, so a negative size throws IllegalArgumentException.
            val size = parcel.readInt()
            val items = ArrayList<SuperAppWidgetGreetingItemDto>(size)
            for (index in 0 until size) {
              items.add(SuperAppWidgetGreetingItemDto.CREATOR.createFromParcel(parcel))
            }
            // The local list shadows the property name, but it is only the value passed as items.
            items
          }
        },
        accessibility = when (parcel.readInt()) {
          // Each remaining field reads its flag before its data.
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
       * Returns a null-filled array of the requested length.
       */
      override fun newArray(size: Int): Array<SuperAppWidgetGreetingDto?> = arrayOfNulls(size)
    }
  }

  /**
   * title is required; action is an explore widgets action, written with its class name so the
   * reader can rebuild the right Parcelable type.
   */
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
    /**
     * Returns 0, so no file descriptors are reported.
     */
    override fun describeContents(): Int {
      return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
      // title first, then action through writeParcelable, which stores the runtime class and
      // handles null itself.
      parcel.writeString(title)
      parcel.writeParcelable(action, flags)
      // subtitle: 0, or 1, size and each subtitle item.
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
      // trackCode is a plain nullable string.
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
        // type is the shared widget type enum, written last.
        type == null ->
          parcel.writeInt(0)
        else -> {
          parcel.writeInt(1)
          type.writeToParcel(parcel, flags)
        }
      }
    }

    /**
     * The companion is itself named CREATOR and serves as the static creator field.
     */
    companion object CREATOR : Parcelable.Creator<SuperAppWidgetGreetingV2Dto> {
      /**
       * Named arguments in the write order: title, action by readParcelable, then the subtitle
       * list and the flagged fields.
       */
      override fun createFromParcel(parcel: Parcel): SuperAppWidgetGreetingV2Dto = SuperAppWidgetGreetingV2Dto(
        title = parcel.readString()!!,
        action = parcel.readParcelable(SuperAppWidgetGreetingV2Dto::class.java.classLoader),
        subtitle = when (parcel.readInt()) {
          // A 0 flag means subtitle was null.
          0 -> null
          else -> {
            // The list is pre-sized, so a negative size throws here.
            val size = parcel.readInt()
            val items = ArrayList<SuperAppWidgetGreetingSubtitleItemDto>(size)
            for (index in 0 until size) {
              items.add(SuperAppWidgetGreetingSubtitleItemDto.CREATOR.createFromParcel(parcel))
            }
            // The filled list becomes subtitle.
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

      /**
       * Returns a null-filled array of the requested length.
       */
      override fun newArray(size: Int): Array<SuperAppWidgetGreetingV2Dto?> = arrayOfNulls(size)
    }
  }

    /**
     * title is required and eleven properties default to null. Two lists use different formats:
     * headerIcon items write themselves, while images go through writeParcelable per element.
     */
    data class SuperAppWidgetHolidayDto(
        @SerializedName("title")
        val title: String,
        @SerializedName("header_icon")
        val headerIcon: List<SuperAppUniversalWidgetImageItemDto>? = null,
        @SerializedName("description")
        val description: String? = null,
        @SerializedName("link")
        val link: String? = null,
        @SerializedName("button")
        val button: BaseLinkButtonDto? = null,
        @SerializedName("track_code")
        val trackCode: String? = null,
        @SerializedName("images")
        val images: List<BaseImageDto>? = null,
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
        /**
         * Returns 0, so no file descriptors are reported.
         */
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // title is written first as a plain string.
            parcel.writeString(title)
            // Nullable values are prefixed with a presence flag (0 = null, 1 = present)
            if (headerIcon == null) {
                parcel.writeInt(0)
            } else {
                // Marks a present headerIcon and then writes its size and items.
                parcel.writeInt(1)
                parcel.writeInt(headerIcon.size)
                for (item in headerIcon) {
                    item.writeToParcel(parcel, flags)
                }
            }
            // description and link follow as plain strings.
            parcel.writeString(description)
            parcel.writeString(link)
            // button is written with writeParcelable, which stores its class and handles null
            // without a flag.
            parcel.writeParcelable(button, flags)
            // trackCode is a plain nullable string.
            parcel.writeString(trackCode)
            // images: 0, or 1, size and each image with its class name.
            if (images == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(images.size)
                for (item in images) {
                    parcel.writeParcelable(item, flags)
                }
            }
            // The flagged objects follow: 0, or 1 and their data.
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
            // type is the shared widget type enum, written last.
            if (type == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                type.writeToParcel(parcel, flags)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SuperAppWidgetHolidayDto> = object :
                Parcelable.Creator<SuperAppWidgetHolidayDto> {
                // Reads each field into a local in parcel order, then passes them positionally.
                override fun createFromParcel(parcel: Parcel): SuperAppWidgetHolidayDto {
                    val title = parcel.readString()!!
                    val headerIcon = if (parcel.readInt() == 0) {
                        null
                    } else {
                        // The list is pre-sized, so a negative size throws
                        // IllegalArgumentException.
                        val size = parcel.readInt()
                        val list = ArrayList<SuperAppUniversalWidgetImageItemDto>(size)
                        repeat(size) {
                            list.add(SuperAppUniversalWidgetImageItemDto.CREATOR.createFromParcel(parcel))
                        }
                        list
                    }
                    val description = parcel.readString()
                    val link = parcel.readString()
                    // readParcelable reverses writeParcelable and yields null where null was
                    // written.
                    val button = parcel.readParcelable<BaseLinkButtonDto>(
                        SuperAppWidgetHolidayDto::class.java.classLoader
                    )
                    val trackCode = parcel.readString()
                    val images = if (parcel.readInt() == 0) {
                        null
                    } else {
                        val size = parcel.readInt()
                        // Elements are read as nullable BaseImageDto, since readParcelable can
                        // return null.
                        val list = ArrayList<BaseImageDto?>(size)
                        repeat(size) {
                            list.add(parcel.readParcelable(SuperAppWidgetHolidayDto::class.java.classLoader))
                        }
                        // The unchecked cast keeps any null element in a list typed as non-null.
                        @Suppress("UNCHECKED_CAST")
                        list as List<BaseImageDto>
                    }
                    val accessibility = if (parcel.readInt() == 0) {
                        null
                    } else {
                        SuperAppAccessibilityDto.CREATOR.createFromParcel(parcel)
                    }
                    val additionalHeaderIcon = if (parcel.readInt() == 0) {
                        null
                    } else {
                        SuperAppUniversalWidgetAdditionalHeaderIconDto.CREATOR.createFromParcel(parcel)
                    }
                    val headerRightType = if (parcel.readInt() == 0) {
                        null
                    } else {
                        SuperAppUniversalWidgetHeaderRightTypeDto.CREATOR.createFromParcel(parcel)
                    }
                    // weight is read as a float only after a nonzero flag.
                    val weight = if (parcel.readInt() == 0) null else parcel.readFloat()
                    val type = if (parcel.readInt() == 0) {
                        null
                    } else {
                        SuperAppWidgetPayloadTypesDto.CREATOR.createFromParcel(parcel)
                    }
                    // Positional arguments in constructor order, built from the locals.
                    return SuperAppWidgetHolidayDto(
                        title,
                        headerIcon,
                        description,
                        link,
                        button,
                        trackCode,
                        images,
                        accessibility,
                        additionalHeaderIcon,
                        headerRightType,
                        weight,
                        type,
                    )
                }

                // Returns a null-filled array of the requested length.
                override fun newArray(size: Int): Array<SuperAppWidgetHolidayDto?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * All six properties are nullable with defaults, so Kotlin also emits a no-argument
     * constructor. Items are of a one-of type and are written with their class names.
     */
    data class SuperAppWidgetHorizontalButtonScrollDto(
        @SerializedName("items")
        val items: List<SuperAppWidgetHorizontalButtonScrollOneOfDto>? = null,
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
        /**
         * Returns 0, so no file descriptors are reported.
         */
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Nullable values are prefixed with a presence flag (0 = null, 1 = present)
            if (items == null) {
                parcel.writeInt(0)
            } else {
                // Marks a present list and then writes its size before the items.
                parcel.writeInt(1)
                parcel.writeInt(items.size)
                for (item in items) {
                    // writeParcelable stores each item's runtime class, so the reader can rebuild
                    // whichever Parcelable type the item holds.
                    parcel.writeParcelable(item, flags)
                }
            }
            // accessibility: 0, or 1 and its data.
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
            // type is the shared widget type enum, written last.
            if (type == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                type.writeToParcel(parcel, flags)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SuperAppWidgetHorizontalButtonScrollDto> = object :
                Parcelable.Creator<SuperAppWidgetHorizontalButtonScrollDto> {
                // Reads each field into a local in write order and builds the object at the end.
                override fun createFromParcel(parcel: Parcel): SuperAppWidgetHorizontalButtonScrollDto {
                    val items = if (parcel.readInt() == 0) {
                        null
                    } else {
                        val size = parcel.readInt()
                        // Pre-sized with a nullable element type, since readParcelable may return
                        // null; a negative size throws.
                        val list = ArrayList<SuperAppWidgetHorizontalButtonScrollOneOfDto?>(size)
                        repeat(size) {
                            // Each item is read with this class's loader, which has to be able to
                            // load the item's stored class.
                            list.add(
                                parcel.readParcelable(
                                    SuperAppWidgetHorizontalButtonScrollDto::class.java.classLoader
                                )
                            )
                        }
                        // The unchecked cast keeps any null element in the non-null typed list.
                        @Suppress("UNCHECKED_CAST")
                        list as List<SuperAppWidgetHorizontalButtonScrollOneOfDto>
                    }
                    val accessibility = if (parcel.readInt() == 0) {
                        null
                    } else {
                        SuperAppAccessibilityDto.CREATOR.createFromParcel(parcel)
                    }
                    val additionalHeaderIcon = if (parcel.readInt() == 0) {
                        null
                    } else {
                        SuperAppUniversalWidgetAdditionalHeaderIconDto.CREATOR.createFromParcel(parcel)
                    }
                    val headerRightType = if (parcel.readInt() == 0) {
                        null
                    } else {
                        SuperAppUniversalWidgetHeaderRightTypeDto.CREATOR.createFromParcel(parcel)
                    }
                    // weight is read only after a nonzero flag.
                    val weight = if (parcel.readInt() == 0) null else parcel.readFloat()
                    val type = if (parcel.readInt() == 0) {
                        null
                    } else {
                        SuperAppWidgetPayloadTypesDto.CREATOR.createFromParcel(parcel)
                    }
                    // Positional arguments in constructor order.
                    return SuperAppWidgetHorizontalButtonScrollDto(
                        items,
                        accessibility,
                        additionalHeaderIcon,
                        headerRightType,
                        weight,
                        type,
                    )
                }

                // Returns a null-filled array of the requested length.
                override fun newArray(size: Int): Array<SuperAppWidgetHorizontalButtonScrollDto?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

// Payload DTOs of super app widgets.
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
            // mainText is required and written first; headerIcon follows.
            out.writeString(mainText)
            // headerIcon: 0, or 1, size and items.
            if (headerIcon == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(headerIcon.size)
                for (item in headerIcon) {
                    item.writeToParcel(out, flags)
                }
            }
            // additionalText is a plain nullable string.
            out.writeString(additionalText)
            // appId: 0, or 1 and the int, on one line.
            if (appId == null) out.writeInt(0) else { out.writeInt(1); out.writeInt(appId) }
            // webviewUrl, link and trackCode follow as three plain strings.
            out.writeString(webviewUrl)
            out.writeString(link)
            out.writeString(trackCode)
            // The remaining nullable objects each write 0, or 1 and their data.
            if (accessibility == null) out.writeInt(0) else { out.writeInt(1); accessibility.writeToParcel(out, flags) }
            if (additionalHeaderIcon == null) out.writeInt(0) else { out.writeInt(1); additionalHeaderIcon.writeToParcel(out, flags) }
            if (headerRightType == null) out.writeInt(0) else { out.writeInt(1); headerRightType.writeToParcel(out, flags) }
            // weight: 0, or 1 and the float.
            if (weight == null) out.writeInt(0) else { out.writeInt(1); out.writeFloat(weight) }
            if (type == null) out.writeInt(0) else { out.writeInt(1); type.writeToParcel(out, flags) }
        }

        /**
         * Returns 0, so no file descriptors are reported.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * The companion is itself named CREATOR and serves as the static creator field.
         */
        companion object CREATOR : Parcelable.Creator<SuperAppWidgetInformerDto> {
            override fun createFromParcel(parcel: Parcel): SuperAppWidgetInformerDto {
                // Positional arguments in write order: mainText, headerIcon, additionalText, appId
                // and so on to type.
                return SuperAppWidgetInformerDto(
                    parcel.readString()!!,
                    parcel.readInt().let { marker ->
                        if (marker == 0) null else {
                            // The list is pre-sized, so a negative count throws here.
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
             * Returns a null-filled array of the requested length.
             */
            override fun newArray(size: Int): Array<SuperAppWidgetInformerDto?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * title is required and eight properties default to null; the layout matches the games payload
     * field for field.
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
         * title and link lead the layout as plain strings.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(title)
            out.writeString(link)
            // items: 0, or 1, size and each app list item.
            if (items == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(items.size)
                for (item in items) {
                    item.writeToParcel(out, flags)
                }
            }
            // trackCode is a plain nullable string.
            out.writeString(trackCode)
            // Each nullable object writes 0, or 1 and its data; weight and type follow the same
            // pattern.
            if (accessibility == null) out.writeInt(0) else { out.writeInt(1); accessibility.writeToParcel(out, flags) }
            if (additionalHeaderIcon == null) out.writeInt(0) else { out.writeInt(1); additionalHeaderIcon.writeToParcel(out, flags) }
            if (headerRightType == null) out.writeInt(0) else { out.writeInt(1); headerRightType.writeToParcel(out, flags) }
            if (weight == null) out.writeInt(0) else { out.writeInt(1); out.writeFloat(weight) }
            if (type == null) out.writeInt(0) else { out.writeInt(1); type.writeToParcel(out, flags) }
        }

        /**
         * Returns 0, so no file descriptors are reported.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * The companion is itself named CREATOR and serves as the static creator field.
         */
        companion object CREATOR : Parcelable.Creator<SuperAppWidgetMiniappsDto> {
            override fun createFromParcel(parcel: Parcel): SuperAppWidgetMiniappsDto {
                // Positional arguments in write order: title, link, items, trackCode and the
                // flagged fields.
                return SuperAppWidgetMiniappsDto(
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readInt().let { marker ->
                        if (marker == 0) null else {
                            // The list is pre-sized, so a negative count throws here.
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

            /**
             * Returns a null-filled array of the requested length.
             */
            override fun newArray(size: Int): Array<SuperAppWidgetMiniappsDto?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Three strings are required: title, mainText and link. Cover photos go through
     * writeParcelable per element.
     */
    public data class SuperAppWidgetMusicDto(
        @SerializedName("title")
        private val title: String,
        @SerializedName("main_text")
        private val mainText: String,
        @SerializedName("link")
        private val link: String,
        @SerializedName("additional_text")
        private val additionalText: String? = null,
        @SerializedName("cover_photos_url")
        private val coverPhotosUrl: List<BaseImageDto>? = null,
        @SerializedName("track_code")
        private val trackCode: String? = null,
        @SerializedName("block_id")
        private val blockId: String? = null,
        @SerializedName("accessibility")
        private val accessibility: SuperAppAccessibilityDto? = null,
        @SerializedName("additional_header_icon")
        private val additionalHeaderIcon: SuperAppUniversalWidgetAdditionalHeaderIconDto? = null,
        @SerializedName("header_right_type")
        private val headerRightType: SuperAppUniversalWidgetHeaderRightTypeDto? = null,
        @SerializedName("weight")
        private val weight: Float? = null,
        @SerializedName("type")
        private val type: SuperAppWidgetPayloadTypesDto? = null,
    ) : SuperAppWidgetPayloadDto() {
        /**
         * Returns 0, so no file descriptors are reported.
         */
        override fun describeContents(): Int = 0
        /**
         * An expression body over with(parcel), so the bare write calls act on the parcel.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int): Unit = with(parcel) {
            // The three required strings are written first, then additionalText.
            writeString(title)
            writeString(mainText)
            writeString(link)
            writeString(additionalText)
            // coverPhotosUrl: 0, or 1, size and each image with its class name.
            if (coverPhotosUrl == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(coverPhotosUrl.size)
                coverPhotosUrl.forEach {
                    writeParcelable(it, flags)
                }
            }
            // trackCode and blockId follow as plain strings.
            writeString(trackCode)
            writeString(blockId)
            if (accessibility == null) {
                writeInt(0)
            } else {
                writeInt(1)
                accessibility.writeToParcel(parcel, flags)
            }
            if (additionalHeaderIcon == null) {
                writeInt(0)
            } else {
                writeInt(1)
                additionalHeaderIcon.writeToParcel(parcel, flags)
            }
            if (headerRightType == null) {
                writeInt(0)
            } else {
                writeInt(1)
                headerRightType.writeToParcel(parcel, flags)
            }
            if (weight == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeFloat(weight)
            }
            // type is the shared widget type enum, written last.
            if (type == null) {
                writeInt(0)
            } else {
                writeInt(1)
                type.writeToParcel(parcel, flags)
            }
        }

        public companion object {
            @JvmField
            public val CREATOR: Parcelable.Creator<SuperAppWidgetMusicDto> = object :
                    Parcelable.Creator<SuperAppWidgetMusicDto> {
                // Inside with(parcel), the read calls act on the parcel.
                override fun createFromParcel(parcel: Parcel): SuperAppWidgetMusicDto = with(parcel) {
                    // Named arguments run in write order; the three required strings are asserted
                    // non-null.
                    SuperAppWidgetMusicDto(
                        title = readString()!!,
                        mainText = readString()!!,
                        link = readString()!!,
                        additionalText = readString(),
                        coverPhotosUrl = when(readInt()) {
                            // A 0 flag means coverPhotosUrl was null.
                            0 -> null
                            else -> List(readInt()) {
                                // readParcelable may return null; the cast to List<BaseImageDto>
                                // that follows does not check the elements.
                                readParcelable<BaseImageDto>(SuperAppWidgetMusicDto::class.java.classLoader)
                            } as List<BaseImageDto>
                        },
                        trackCode = readString(),
                        blockId = readString(),
                        accessibility = when(readInt()) {
                            0 -> null
                            else -> SuperAppAccessibilityDto.CREATOR.createFromParcel(parcel)
                        },
                        additionalHeaderIcon = when(readInt()) {
                            0 -> null
                            else -> SuperAppUniversalWidgetAdditionalHeaderIconDto.CREATOR.createFromParcel(parcel)
                        },
                        headerRightType = when(readInt()) {
                            0 -> null
                            else -> SuperAppUniversalWidgetHeaderRightTypeDto.CREATOR.createFromParcel(parcel)
                        },
                        weight = when(readInt()) {
                            0 -> null
                            else -> readFloat()
                        },
                        type = when(readInt()) {
                            0 -> null
                            else -> SuperAppWidgetPayloadTypesDto.CREATOR.createFromParcel(parcel)
                        }
                    )
                }

                // Returns a null-filled array of the requested length.
                override fun newArray(size: Int): Array<SuperAppWidgetMusicDto?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Five properties are required: icon, title, subtitle, closable and trackCode, and all five
     * are written without flags. The other six default to null.
     */
    public data class SuperAppWidgetOnboardingPanelDto(
        @SerializedName("icon")
        private val icon: List<SuperAppUniversalWidgetImageItemDto>,
        @SerializedName("title")
        private val title: String,
        @SerializedName("subtitle")
        private val subtitle: String,
        @SerializedName("closable")
        private val closable: Boolean,
        @SerializedName("track_code")
        private val trackCode: String,
        @SerializedName("action")
        private val action: ExploreWidgetsBaseActionDto? = null,
        @SerializedName("accessibility")
        private val accessibility: SuperAppAccessibilityDto? = null,
        @SerializedName("additional_header_icon")
        private val additionalHeaderIcon: SuperAppUniversalWidgetAdditionalHeaderIconDto? = null,
        @SerializedName("header_right_type")
        private val headerRightType: SuperAppUniversalWidgetHeaderRightTypeDto? = null,
        @SerializedName("weight")
        private val weight: Float? = null,
        @SerializedName("type")
        private val type: SuperAppWidgetPayloadTypesDto? = null,
    ) : SuperAppWidgetPayloadDto() {
        /**
         * Returns 0, so no file descriptors are reported.
         */
        override fun describeContents(): Int = 0
        override fun writeToParcel(parcel: Parcel, flags: Int): Unit = with(parcel) {
            // icon is a required list, so only its size and items are written, with no flag; an
            // empty list writes a single 0.
            writeInt(icon.size)
            icon.forEach {
                it.writeToParcel(parcel, flags)
            }
            // title and subtitle are required strings.
            writeString(title)
            writeString(subtitle)
            // closable is a plain Boolean and goes as a single int, 1 or 0, with no flag.
            writeInt(if (closable) 1 else 0)
            // trackCode is required here, unlike the other payloads, but is still written with
            // writeString.
            writeString(trackCode)
            // action goes through writeParcelable, which stores its class and handles null.
            writeParcelable(action, flags)
            if (accessibility == null) {
                writeInt(0)
            } else {
                writeInt(1)
                accessibility.writeToParcel(parcel, flags)
            }
            if (additionalHeaderIcon == null) {
                writeInt(0)
            } else {
                writeInt(1)
                additionalHeaderIcon.writeToParcel(parcel, flags)
            }
            if (headerRightType == null) {
                writeInt(0)
            } else {
                writeInt(1)
                headerRightType.writeToParcel(parcel, flags)
            }
            if (weight == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeFloat(weight)
            }
            // type is the shared widget type enum, written last.
            if (type == null) {
                writeInt(0)
            } else {
                writeInt(1)
                type.writeToParcel(parcel, flags)
            }
        }

        public companion object {
            @JvmField
            public val CREATOR: Parcelable.Creator<SuperAppWidgetOnboardingPanelDto> = object :
                    Parcelable.Creator<SuperAppWidgetOnboardingPanelDto> {
                // Inside with(parcel), the read calls act on the parcel.
                override fun createFromParcel(parcel: Parcel): SuperAppWidgetOnboardingPanelDto = with(parcel) {
                    // Named arguments run in write order; icon reads its size first, since there
                    // is no flag.
                    SuperAppWidgetOnboardingPanelDto(
                        icon = List(readInt()) {
                            // Each icon item is built in order by its CREATOR.
                            SuperAppUniversalWidgetImageItemDto.CREATOR.createFromParcel(parcel)
                        },
                        title = readString()!!,
                        subtitle = readString()!!,
                        closable = readInt() != 0,
                        trackCode = readString()!!,
                        action = readParcelable(SuperAppWidgetOnboardingPanelDto::class.java.classLoader),
                        accessibility = when(readInt()) {
                            0 -> null
                            else -> SuperAppAccessibilityDto.CREATOR.createFromParcel(parcel)
                        },
                        additionalHeaderIcon = when(readInt()) {
                            0 -> null
                            else -> SuperAppUniversalWidgetAdditionalHeaderIconDto.CREATOR.createFromParcel(parcel)
                        },
                        headerRightType = when(readInt()) {
                            0 -> null
                            else -> SuperAppUniversalWidgetHeaderRightTypeDto.CREATOR.createFromParcel(parcel)
                        },
                        weight = when(readInt()) {
                            0 -> null
                            else -> readFloat()
                        },
                        type = when(readInt()) {
                            0 -> null
                            else -> SuperAppWidgetPayloadTypesDto.CREATOR.createFromParcel(parcel)
                        }
                    )
                }

                // Returns a null-filled array of the requested length.
                override fun newArray(size: Int): Array<SuperAppWidgetOnboardingPanelDto?> = arrayOfNulls(size)
            }
        }
    }


    /**
     * Карусель
     *
     * @param button - кнопка, по нажатию на которую пользователь будет переходить на другой экран
     * @param items - массив элементов карусели
     * @param trackCode - идентификатор отслеживания клика
     */
    data class SuperAppWidgetPromoDto(
        @SerializedName("button")
        private val button: BaseLinkButtonDto? = null,
        @SerializedName("items")
        private val items: List<SuperAppWidgetPromoItemDto>? = null,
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
         * Checks identity and type, then the eight properties in declaration order.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SuperAppWidgetPromoDto) return false

            // button is compared with its own equals, so two null buttons match.
            if (button != other.button) return false
            if (items != other.items) return false
            if (trackCode != other.trackCode) return false
            if (accessibility != other.accessibility) return false
            if (additionalHeaderIcon != other.additionalHeaderIcon) return false
            if (headerRightType != other.headerRightType) return false
            // Compared as objects, not with IEEE 754 float semantics
            if ((weight as Any?) != (other.weight as Any?)) return false
            if (type != other.type) return false

            return true
        }

        override fun hashCode(): Int {
            // The seed is button's hash, or 0 for null; the rest are folded in with the 31
            // multiplier.
            var result = button?.hashCode() ?: 0
            result = 31 * result + (items?.hashCode() ?: 0)
            result = 31 * result + (trackCode?.hashCode() ?: 0)
            result = 31 * result + (accessibility?.hashCode() ?: 0)
            result = 31 * result + (additionalHeaderIcon?.hashCode() ?: 0)
            result = 31 * result + (headerRightType?.hashCode() ?: 0)
            result = 31 * result + (weight?.hashCode() ?: 0)
            result = 31 * result + (type?.hashCode() ?: 0)
            return result
        }

        /**
         * Prints all eight properties; nulls show as "null".
         */
        override fun toString(): String {
            return "SuperAppWidgetPromoDto(button=$button, items=$items, trackCode=$trackCode, accessibility=$accessibility, additionalHeaderIcon=$additionalHeaderIcon, headerRightType=$headerRightType, weight=$weight, type=$type)"
        }

        /**
         * Returns 0, so no file descriptors are reported.
         */
        override fun describeContents(): Int = 0

        /**
         * An expression body over with(dest), so the bare write calls act on dest.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            // button is written with writeParcelable and handles null itself.
            writeParcelable(button, flags)
            if (items == null) {
                writeInt(0)
            } else {
                // The reader expects a nonzero flag and then a size before the items at this
                // point, so startList's output has to supply both.
                val iterator = ParcelListWriter2.startList(this, items)
                // Each item comes from the iterator and is cast; an element of another type would
                // throw ClassCastException.
                while (iterator.hasNext()) {
                    (iterator.next() as SuperAppWidgetPromoItemDto).writeToParcel(this, flags)
                }
            }
            // trackCode is a plain nullable string.
            writeString(trackCode)
            if (accessibility == null) {
                writeInt(0)
            } else {
                writeInt(1)
                accessibility.writeToParcel(this, flags)
            }
            if (additionalHeaderIcon == null) {
                writeInt(0)
            } else {
                writeInt(1)
                additionalHeaderIcon.writeToParcel(this, flags)
            }
            if (headerRightType == null) {
                writeInt(0)
            } else {
                writeInt(1)
                headerRightType.writeToParcel(this, flags)
            }
            if (weight == null) {
                writeInt(0)
            } else {
                // No 1 is written here, yet the reader takes an int flag and then a float, so
                // ParcelFloatWriter2.writeFloat must produce both.
                ParcelFloatWriter2.writeFloat(this, weight)
            }
            // type is the shared widget type enum, written last.
            if (type == null) {
                writeInt(0)
            } else {
                writeInt(1)
                type.writeToParcel(this, flags)
            }
        }

        /**
         * A named creator class; the companion holds one instance of it as CREATOR.
         */
        class PromoDtoCreator : Parcelable.Creator<SuperAppWidgetPromoDto> {
            /**
             * Named arguments run in write order, starting with button by readParcelable.
             */
            override fun createFromParcel(source: Parcel): SuperAppWidgetPromoDto = SuperAppWidgetPromoDto(
                button = source.readParcelable(SuperAppWidgetPromoDto::class.java.classLoader),
                items = if (source.readInt() == 0) {
                    null
                } else {
                    // The list is pre-sized, so a negative size throws IllegalArgumentException
                    // here.
                    val size = source.readInt()
                    val list = ArrayList<SuperAppWidgetPromoItemDto>(size)
                    var index = 0
                    // The loop ends only when index equals size exactly, so each readNext call
                    // must move index forward by one.
                    while (index != size) {
                        index = ParcelListReader2.readNext(SuperAppWidgetPromoItemDto.CREATOR, source, list, index)
                    }
                    // The filled list becomes items.
                    list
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
                }
            )

                    /**
                     * Returns a null-filled array of the requested length.
                     */
                    override fun newArray(size: Int): Array<SuperAppWidgetPromoDto?> = arrayOfNulls(size)

        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<SuperAppWidgetPromoDto> = PromoDtoCreator()

        }
    }

    /**
     * Вновь создаваемое меню объектов
     *
     * @param items - массив элементов виджета
     * @param trackCode - идентификатор отслеживания клика
     * @param footer - объект дополнительной кнопки
     */
    data class SuperAppWidgetShowcaseMenuDto(
        @SerializedName("items")
        private val items: List<SuperAppCustomMenuItemDto>? = null,
        @SerializedName("track_code")
        private val trackCode: String? = null,
        @SerializedName("footer")
        private val footer: SuperAppCustomMenuItemDto? = null,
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
         * Checks identity and type, then the eight properties in declaration order.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SuperAppWidgetShowcaseMenuDto) return false

            if (items != other.items) return false
            if (trackCode != other.trackCode) return false
            // footer is a single menu item, compared with its own equals.
            if (footer != other.footer) return false
            if (accessibility != other.accessibility) return false
            if (additionalHeaderIcon != other.additionalHeaderIcon) return false
            if (headerRightType != other.headerRightType) return false
            // Compared as objects, not with IEEE 754 float semantics
            if ((weight as Any?) != (other.weight as Any?)) return false
            if (type != other.type) return false

            return true
        }

        override fun hashCode(): Int {
            // The seed is the items list's hash, or 0 for null; List.hashCode depends on element
            // order.
            var result = items?.hashCode() ?: 0
            result = 31 * result + (trackCode?.hashCode() ?: 0)
            result = 31 * result + (footer?.hashCode() ?: 0)
            result = 31 * result + (accessibility?.hashCode() ?: 0)
            result = 31 * result + (additionalHeaderIcon?.hashCode() ?: 0)
            result = 31 * result + (headerRightType?.hashCode() ?: 0)
            result = 31 * result + (weight?.hashCode() ?: 0)
            result = 31 * result + (type?.hashCode() ?: 0)
            return result
        }

        /**
         * Prints all eight properties; nulls show as "null".
         */
        override fun toString(): String {
            return "SuperAppWidgetShowcaseMenuDto(items=$items, trackCode=$trackCode, footer=$footer, accessibility=$accessibility, additionalHeaderIcon=$additionalHeaderIcon, headerRightType=$headerRightType, weight=$weight, type=$type)"
        }

        /**
         * Returns 0, so no file descriptors are reported.
         */
        override fun describeContents(): Int = 0

        /**
         * An expression body over with(dest), so the bare write calls act on dest.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            if (items == null) {
                writeInt(0)
            } else {
                // The reader expects a nonzero flag and a size here, so startList has to write
                // both before the items.
                val iterator = ParcelListWriter2.startList(this, items)
                while (iterator.hasNext()) {
                    (iterator.next() as SuperAppCustomMenuItemDto).writeToParcel(this, flags)
                }
            }
            // trackCode is a plain nullable string.
            writeString(trackCode)
            // footer is an object, so it uses a 0/1 flag before its data.
            if (footer == null) {
                writeInt(0)
            } else {
                writeInt(1)
                footer.writeToParcel(this, flags)
            }
            if (accessibility == null) {
                writeInt(0)
            } else {
                writeInt(1)
                accessibility.writeToParcel(this, flags)
            }
            if (additionalHeaderIcon == null) {
                writeInt(0)
            } else {
                writeInt(1)
                additionalHeaderIcon.writeToParcel(this, flags)
            }
            if (headerRightType == null) {
                writeInt(0)
            } else {
                writeInt(1)
                headerRightType.writeToParcel(this, flags)
            }
            if (weight == null) {
                writeInt(0)
            } else {
                // Like the promo writer, no 1 is written here, and the reader still expects a flag
                // and then a float from this call.
                ParcelFloatWriter2.writeFloat(this, weight)
            }
            // type is the shared widget type enum, written last.
            if (type == null) {
                writeInt(0)
            } else {
                writeInt(1)
                type.writeToParcel(this, flags)
            }
        }

        /**
         * A named creator class; the companion holds one instance of it as CREATOR.
         */
        class ShowcaseMenuDtoCreator : Parcelable.Creator<SuperAppWidgetShowcaseMenuDto> {
            /**
             * Named arguments run in write order.
             */
            override fun createFromParcel(source: Parcel): SuperAppWidgetShowcaseMenuDto =
                    SuperAppWidgetShowcaseMenuDto(
                items = if (source.readInt() == 0) {
                    null
                } else {
                    // The list is pre-sized, so a negative size throws here.
                    val size = source.readInt()
                    val list = ArrayList<SuperAppCustomMenuItemDto>(size)
                    var index = 0
                    // Ends only when index equals size exactly; each readNext call must move index
                    // forward by one.
                    while (index != size) {
                        index = ParcelListReader2.readNext(SuperAppCustomMenuItemDto.CREATOR, source, list, index)
                    }
                    list
                },
                trackCode = source.readString(),
                footer = if (source.readInt() == 0) {
                    null
                } else {
                    // footer is read with the same menu item creator as the list items.
                    SuperAppCustomMenuItemDto.CREATOR.createFromParcel(source)
                },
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
                }
            )

                    /**
                     * Returns a null-filled array of the requested length.
                     */
                    override fun newArray(size: Int): Array<SuperAppWidgetShowcaseMenuDto?> = arrayOfNulls(size)

        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<SuperAppWidgetShowcaseMenuDto> = ShowcaseMenuDtoCreator()

        }
    }

    /**
     * Заглушка
     *
     * @param weight - размер виджета
     */
    data class SuperAppWidgetSkeletonDto(
        @SerializedName("type")
        private val type: String,
        @SerializedName("weight")
        private val weight: Float? = null
    ) : SuperAppWidgetPayloadDto() {

        /**
         * Checks identity and type, then type and weight.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SuperAppWidgetSkeletonDto) return false

            // type is a plain String here; through the Deserializer it always holds
            // "widget_skeleton".
            if (type != other.type) return false
            // Compared as objects, not with IEEE 754 float semantics
            if ((weight as Any?) != (other.weight as Any?)) return false

            return true
        }

        /**
         * Worked case: with weight null the hash is 31 times the hash of type.
         */
        override fun hashCode(): Int {
            var result = type.hashCode()
            result = 31 * result + (weight?.hashCode() ?: 0)
            return result
        }

        /**
         * Prints type and weight; a null weight shows as "null".
         */
        override fun toString(): String {
            return "SuperAppWidgetSkeletonDto(type=$type, weight=$weight)"
        }

        /**
         * Returns 0, so no file descriptors are reported.
         */
        override fun describeContents(): Int = 0

        /**
         * An expression body over with(dest), so the bare write calls act on dest.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            // type is required and written as a plain string.
            writeString(type)
            if (weight == null) {
                writeInt(0)
            } else {
                // No 1 is written here, while the reader takes an int flag and then a float, so
                // ParcelFloatWriter2.writeFloat has to write both.
                ParcelFloatWriter2.writeFloat(this, weight)
            }
        }

        /**
         * A named creator class; the companion holds one instance of it as CREATOR.
         */
        class SkeletonDtoCreator : Parcelable.Creator<SuperAppWidgetSkeletonDto> {
            /**
             * Reads type, asserted non-null, and then the flagged weight.
             */
            override fun createFromParcel(source: Parcel): SuperAppWidgetSkeletonDto = SuperAppWidgetSkeletonDto(
                type = source.readString()!!,
                weight = if (source.readInt() == 0) {
                    null
                } else {
                    // The float is read only after a nonzero flag.
                    source.readFloat()
                }
            )

                    /**
                     * Returns a null-filled array of the requested length.
                     */
                    override fun newArray(size: Int): Array<SuperAppWidgetSkeletonDto?> = arrayOfNulls(size)

        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<SuperAppWidgetSkeletonDto> = SkeletonDtoCreator()

        }
    }

    /**
     * Eighteen public properties, with only title required and the rest defaulting to null. The
     * step and distance values each carry their own flag, with their text labels written as plain
     * strings.
     */
    data class SuperAppWidgetVkRunDto(
        @SerializedName("title")
        val title: String,
        @SerializedName("header_icon")
        val headerIcon: List<SuperAppUniversalWidgetImageItemDto>? = null,
        @SerializedName("app_id")
        val appId: Int? = null,
        @SerializedName("step_count")
        val stepCount: Int? = null,
        @SerializedName("step_count_text")
        val stepCountText: String? = null,
        @SerializedName("km_count")
        val kmCount: Float? = null,
        @SerializedName("km_count_text")
        val kmCountText: String? = null,
        @SerializedName("leaderboard")
        val leaderboard: VkRunLeaderboardDto? = null,
        @SerializedName("background_sync_config")
        val backgroundSyncConfig: VkRunBackgroundSyncConfigDto? = null,
        @SerializedName("extra")
        val extra: SuperAppWidgetVkRunExtraDto? = null,
        @SerializedName("new_user_content")
        val newUserContent: SuperAppWidgetVkRunNewUserContentDto? = null,
        @SerializedName("track_code")
        val trackCode: String? = null,
        @SerializedName("webview_url")
        val webviewUrl: String? = null,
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
        // Returns 0, so no file descriptors are reported.
        override fun describeContents(): Int = 0

        // Nullable values are preceded by a presence flag: 0 for null, 1 otherwise.
        override fun writeToParcel(out: Parcel, flags: Int): Unit = with(out) {
            // title is written first; inside with(out), `this` is out when handed to nested
            // writers.
            writeString(title)
            // headerIcon: 0, or 1, size and items.
            if (headerIcon == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(headerIcon.size)
                for (item in headerIcon) {
                    item.writeToParcel(this, flags)
                }
            }
            // appId: 0, or 1 and the int.
            if (appId == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(appId)
            }
            // stepCount is flagged the same way, followed by its text.
            if (stepCount == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(stepCount)
            }
            writeString(stepCountText)
            // kmCount is a Float?, written as a flag and then a float.
            if (kmCount == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeFloat(kmCount)
            }
            // kmCountText is a plain nullable string.
            writeString(kmCountText)
            // The four VK Run objects that follow each write 0, or 1 and their data.
            if (leaderboard == null) {
                writeInt(0)
            } else {
                writeInt(1)
                leaderboard.writeToParcel(this, flags)
            }
            if (backgroundSyncConfig == null) {
                writeInt(0)
            } else {
                writeInt(1)
                backgroundSyncConfig.writeToParcel(this, flags)
            }
            if (extra == null) {
                writeInt(0)
            } else {
                writeInt(1)
                extra.writeToParcel(this, flags)
            }
            if (newUserContent == null) {
                writeInt(0)
            } else {
                writeInt(1)
                newUserContent.writeToParcel(this, flags)
            }
            // trackCode and webviewUrl follow as plain strings.
            writeString(trackCode)
            writeString(webviewUrl)
            if (accessibility == null) {
                writeInt(0)
            } else {
                writeInt(1)
                accessibility.writeToParcel(this, flags)
            }
            if (additionalHeaderIcon == null) {
                writeInt(0)
            } else {
                writeInt(1)
                additionalHeaderIcon.writeToParcel(this, flags)
            }
            if (headerRightType == null) {
                writeInt(0)
            } else {
                writeInt(1)
                headerRightType.writeToParcel(this, flags)
            }
            if (weight == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeFloat(weight)
            }
            // type is the shared widget type enum, written last.
            if (type == null) {
                writeInt(0)
            } else {
                writeInt(1)
                type.writeToParcel(this, flags)
            }
        }

        // CREATOR is built from a class declared below it; the order in the source file does not
        // matter to Kotlin.
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SuperAppWidgetVkRunDto> = SuperAppWidgetVkRunDtoCreator()
        }

        // A named creator class for this payload.
        class SuperAppWidgetVkRunDtoCreator : Parcelable.Creator<SuperAppWidgetVkRunDto> {
            /**
             * parcel.run makes the parcel the receiver, so the bare read calls act on it.
             */
            override fun createFromParcel(parcel: Parcel): SuperAppWidgetVkRunDto = parcel.run {
                // Named arguments run in the write order, from title down to type.
                SuperAppWidgetVkRunDto(
                    title = readString()!!,
                    headerIcon = if (readInt() == 0) {
                        null
                    } else {
                        // The list is pre-sized, so a negative size throws
                        // IllegalArgumentException here.
                        val size = readInt()
                        val list = ArrayList<SuperAppUniversalWidgetImageItemDto>(size)
                        repeat(size) {
                            list.add(SuperAppUniversalWidgetImageItemDto.CREATOR.createFromParcel(parcel))
                        }
                        list
                    },
                    appId = if (readInt() == 0) null else readInt(),
                    stepCount = if (readInt() == 0) null else readInt(),
                    stepCountText = readString(),
                    kmCount = if (readInt() == 0) null else readFloat(),
                    kmCountText = readString(),
                    leaderboard = if (readInt() == 0) null else VkRunLeaderboardDto.CREATOR.createFromParcel(parcel),
                    backgroundSyncConfig = if (readInt() == 0) null else VkRunBackgroundSyncConfigDto.CREATOR.createFromParcel(parcel),
                    extra = if (readInt() == 0) null else SuperAppWidgetVkRunExtraDto.CREATOR.createFromParcel(parcel),
                    newUserContent = if (readInt() == 0) null else SuperAppWidgetVkRunNewUserContentDto.CREATOR.createFromParcel(parcel),
                    trackCode = readString(),
                    webviewUrl = readString(),
                    accessibility = if (readInt() == 0) null else SuperAppAccessibilityDto.CREATOR.createFromParcel(parcel),
                    additionalHeaderIcon = if (readInt() == 0) null else SuperAppUniversalWidgetAdditionalHeaderIconDto.CREATOR.createFromParcel(parcel),
                    headerRightType = if (readInt() == 0) null else SuperAppUniversalWidgetHeaderRightTypeDto.CREATOR.createFromParcel(parcel),
                    weight = if (readInt() == 0) null else readFloat(),
                    type = if (readInt() == 0) null else SuperAppWidgetPayloadTypesDto.CREATOR.createFromParcel(parcel),
                )
            }

            /**
             * Returns a null-filled array of the requested length.
             */
            override fun newArray(size: Int): Array<SuperAppWidgetVkRunDto?> = arrayOfNulls(size)
        }
    }

    /**
     * Thirteen private properties with no defaults; title, appId, webviewUrl and state are
     * required and written without flags.
     */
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
        /**
         * Maps the three JSON state strings; parcels hold the constant names.
         */
        enum class StateDto(
            val value: String
        ) : Parcelable {
            @SerializedName("request_geo")
            REQUEST_GEO("request_geo"),
            @SerializedName("rides_suggestion")
            RIDES_SUGGESTION("rides_suggestion"),
            @SerializedName("order_status")
            ORDER_STATUS("order_status");

            /**
             * Returns 0, so no file descriptors are reported.
             */
            override fun describeContents(): Int = 0

            /**
             * Writes the constant name as an expression body, read back with valueOf.
             */
            override fun writeToParcel(out: Parcel, flags: Int): Unit = out.writeString(name)

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<StateDto> = StateDtoCreator()
            }

            class StateDtoCreator : Parcelable.Creator<StateDto> {
                /**
                 * Throws on a null string at !! and on an unknown name from valueOf.
                 */
                override fun createFromParcel(parcel: Parcel): StateDto = valueOf(parcel.readString()!!)

                /**
                 * Returns a null-filled array of the requested length.
                 */
                override fun newArray(size: Int): Array<StateDto?> = arrayOfNulls(size)
            }
        }

        /**
         * Returns 0, so no file descriptors are reported.
         */
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // The four required fields lead the layout: title, the bare appId int, webviewUrl and
            // the state name.
            out.writeString(title)
            out.writeInt(appId)
            out.writeString(webviewUrl)
            state.writeToParcel(out, flags)
            // when with a subject: the null branch writes 0, and else writes 1, size and items.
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
            // queue is a plain nullable string.
            out.writeString(queue)
            // payload goes through writeParcelable, which stores its class and handles null.
            out.writeParcelable(payload, flags)
            // trackCode is a plain nullable string.
            out.writeString(trackCode)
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
            // weight: 0, or 1 and the float.
            when (weight) {
                null -> out.writeInt(0)
                else -> {
                    out.writeInt(1)
                    out.writeFloat(weight)
                }
            }
            // type is the shared widget type enum, written last.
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
            /**
             * Positional arguments in write order: the two required strings are asserted non-null,
             * and the state is read by name.
             */
            override fun createFromParcel(parcel: Parcel): SuperAppWidgetVkTaxiDto = SuperAppWidgetVkTaxiDto(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                StateDto.CREATOR.createFromParcel(parcel),
                when (parcel.readInt()) {
                    // A 0 flag means headerIcon was null.
                    0 -> null
                    else -> {
                        // The list is pre-sized, so a negative size throws here.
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
                    0 -> null
                    else -> parcel.readFloat()
                },
                when (parcel.readInt()) {
                    0 -> null
                    else -> SuperAppWidgetPayloadTypesDto.CREATOR.createFromParcel(parcel)
                }
            )

            /**
             * Returns a null-filled array of the requested length.
             */
            override fun newArray(size: Int): Array<SuperAppWidgetVkTaxiDto?> = arrayOfNulls(size)
        }
    }

// Widget payload DTOs, among them the VK Pay slim and weather widgets,
// with their status and currency enums and their parcel creators.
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
        /**
         * A single-constant enum for the currency value "RUB"; parcels hold the constant name.
         */
        @Suppress("unused")
        enum class CurrencyDto(
            val value: String,
        ) : Parcelable {
            @SerializedName("RUB")
            RUB("RUB");

            /**
             * Returns 0, so no file descriptors are reported.
             */
            override fun describeContents(): Int = 0

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                // Writes the constant name, read back with valueOf.
                parcel.writeString(this.name)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<CurrencyDto> = CurrencyDtoCreator()
            }

            class CurrencyDtoCreator : Parcelable.Creator<CurrencyDto> {
                override fun createFromParcel(parcel: Parcel): CurrencyDto {
                    // Throws on a null string at !! and on an unknown name from valueOf.
                    return CurrencyDto.valueOf(parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<CurrencyDto?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Maps "active" and "inactive"; parcels hold the constant names.
         */
        @Suppress("unused")
        enum class StatusDto(
            val value: String,
        ) : Parcelable {
            @SerializedName("active")
            ACTIVE("active"),
            @SerializedName("inactive")
            INACTIVE("inactive");

            override fun describeContents(): Int = 0

            /**
             * Writes the constant name, read back with valueOf.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(this.name)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<StatusDto> = StatusDtoCreator()
            }

            class StatusDtoCreator : Parcelable.Creator<StatusDto> {
                override fun createFromParcel(parcel: Parcel): StatusDto {
                    // Throws on a null string at !! and on an unknown name from valueOf.
                    return StatusDto.valueOf(parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<StatusDto?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Returns 0, so no file descriptors are reported.
         */
        override fun describeContents(): Int = 0

        /**
         * Every property is nullable here, so the layout starts straight away with status's flag.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (status == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                status.writeToParcel(parcel, flags)
            }
            // isHidden writes 0 for null, or 1 and then 1 or 0.
            if (isHidden == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (isHidden) 1 else 0)
            }
            // currency is flagged like status and writes its constant name.
            if (currency == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                currency.writeToParcel(parcel, flags)
            }
            // trackCode is a plain nullable string.
            parcel.writeString(trackCode)
            // balance is a Float?, written as a flag and then a float.
            if (balance == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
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
            // type is the shared widget type enum, written last.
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
            override fun createFromParcel(parcel: Parcel): SuperAppWidgetVkpaySlimDto {
                // Named arguments run in write order; each enum is read by name after its flag.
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

            /**
             * Returns a null-filled array of the requested length.
             */
            override fun newArray(size: Int): Array<SuperAppWidgetVkpaySlimDto?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Three strings are required: title, temperature and mainDescription, and they are written
     * first. Temperature is held as a String, not a number.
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
        /**
         * Returns 0, so no file descriptors are reported.
         */
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The three required strings lead the layout.
            parcel.writeString(title)
            parcel.writeString(temperature)
            parcel.writeString(mainDescription)
            // appId: 0, or 1 and the int.
            if (appId == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(appId)
            }
            // webviewUrl and the two description strings follow as plain strings.
            parcel.writeString(webviewUrl)
            parcel.writeString(shortDescription)
            parcel.writeString(shortDescriptionAdditionalValue)
            // images: 0, or 1, size and each image with its class name.
            if (images == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(images.size)
                for (image in images) {
                    parcel.writeParcelable(image, flags)
                }
            }
            // trackCode is a plain nullable string.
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
            // type is the shared widget type enum, written last.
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
            /**
             * Covers the unchecked cast of the image list further down.
             */
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): SuperAppWidgetWeatherDto {
                // Named arguments run in write order; the three required strings are asserted
                // non-null.
                return SuperAppWidgetWeatherDto(
                    title = parcel.readString()!!,
                    temperature = parcel.readString()!!,
                    mainDescription = parcel.readString()!!,
                    appId = (if (parcel.readInt() == 0) null else parcel.readInt()),
                    webviewUrl = parcel.readString(),
                    shortDescription = parcel.readString(),
                    shortDescriptionAdditionalValue = parcel.readString(),
                    images = (if (parcel.readInt() == 0) null else {
                        // images was flagged present, so this int is its size.
                        val size = parcel.readInt()
                        // Pre-sized with a nullable element type, since readParcelable may return
                        // null; a negative size throws.
                        val list = ArrayList<BaseImageDto?>(size)
                        var index = 0
                        // Images are read one by one with this class's class loader, as they were written.
                        while (index != size) {
                            // This class's loader has to be able to load the class name stored
                            // with each image.
                            list.add(parcel.readParcelable<BaseImageDto>(SuperAppWidgetWeatherDto::class.java.classLoader))
                            // Counting up ends the loop once index equals size; a size of 0 skips
                            // it.
                            index++
                        }
                        // The cast does not check the elements, so a null image would stay in the
                        // list.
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

            /**
             * Returns a null-filled array of the requested length.
             */
            override fun newArray(size: Int): Array<SuperAppWidgetWeatherDto?> {
                return arrayOfNulls(size)
            }
        }
    }
}
