package com.vk.api.generated.superApp.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.vk.api.generated.account.dto.AccountMenuItemDto

public sealed class SuperAppWidgetPayloadDto : Parcelable {

    /**
     * Every field is nullable and defaults to null, so an instance can be built with nothing set.
     * Gson fills the fields by their serialized names.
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
        public override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // Other subclasses of SuperAppWidgetPayloadDto are never equal to this one.
            if (other !is AccountMenuItemListDto) return false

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

        public override fun hashCode(): Int {
            // A null count contributes 0. A count of 3 with every other field null gives 3 * 31^7,
            // which wraps in Int arithmetic.
            var result = count ?: 0
            result = 31 * result + (items?.hashCode() ?: 0)
            result = 31 * result + (showMoreHasDot?.hashCode() ?: 0)
            result = 31 * result + (accessibility?.hashCode() ?: 0)
            result = 31 * result + (additionalHeaderIcon?.hashCode() ?: 0)
            result = 31 * result + (headerRightType?.hashCode() ?: 0)
            // Boxed Float hashing matches the object comparison in equals, so 0.0f and -0.0f
            // differ in both.
            result = 31 * result + (weight?.hashCode() ?: 0)
            result = 31 * result + (type?.hashCode() ?: 0)
            return result
        }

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

        public override fun describeContents(): Int = 0

        // Each nullable field is preceded by a presence flag (0 = null, 1 = present)
        public override fun writeToParcel(out: Parcel, flags: Int) {
            with(out) {
                // A count of 5 is written as 1, 5, while a null count is written as a single 0.
                count?.let { writeInt(1); writeInt(it) } ?: writeInt(0)
                items?.let {
                    writeInt(1)
                    // For two items the layout is 1, 2, then each item's own parcel data in list
                    // order.
                    writeInt(it.size)
                    it.forEach { item -> item.writeToParcel(this, flags) }
                } ?: writeInt(0)
                // The Boolean travels as an int, and the reader treats any nonzero value as true.
                showMoreHasDot?.let { writeInt(1); writeInt(if (it) 1 else 0) } ?: writeInt(0)
                accessibility?.let { writeInt(1); it.writeToParcel(this, flags) } ?: writeInt(0)
                additionalHeaderIcon?.let { writeInt(1); it.writeToParcel(this, flags) } ?: writeInt(0)
                headerRightType?.let { writeInt(1); it.writeToParcel(this, flags) } ?: writeInt(0)
                weight?.let { writeInt(1); writeFloat(it) } ?: writeInt(0)
                type?.let { writeInt(1); it.writeToParcel(this, flags) } ?: writeInt(0)
            }
        }

        public companion object {
            @JvmField
            public val CREATOR: Parcelable.Creator<AccountMenuItemListDto> = object :
                Parcelable.Creator<AccountMenuItemListDto> {
                // Reads fields in exactly the order and layout writeToParcel writes them, one
                // presence flag before each, so any reordering or type change on either side must
                // be mirrored on the other. A skipped flag shifts every later field.
                public override fun createFromParcel(parcel: Parcel): AccountMenuItemListDto = with(parcel) {
                    AccountMenuItemListDto(
                        count = if (readInt() != 0) readInt() else null,
                        items = if (readInt() != 0) {
                            val size = readInt()
                            ArrayList<AccountMenuItemDto>(size).apply {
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

                public override fun newArray(size: Int): Array<AccountMenuItemListDto?> = arrayOfNulls(size)
            }
        }
    }

}
