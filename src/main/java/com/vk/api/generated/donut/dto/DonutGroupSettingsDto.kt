/*
 * Holds a community's donation settings, decoded from JSON through the SerializedName keys and
 * passed between Android components as a Parcelable. Only isEnabled is non-null, and every other
 * field is optional. writeToParcel lays out all 17 fields in declaration order, and
 * CREATOR.createFromParcel reads them back in exactly that order. Adding, removing or reordering a
 * field therefore means editing both methods together. equals and hashCode compare all fields by
 * value.
 */
package com.vk.api.generated.donut.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.vk.api.generated.users.dto.UsersUserFullDto

class DonutGroupSettingsDto(
    @SerializedName("is_enabled")
    private val isEnabled: Boolean,
    @SerializedName("is_one_time_payments_enabled")
    private val isOneTimePaymentsEnabled: Boolean?,
    @SerializedName("limited_comments_enabled")
    private val limitedCommentsEnabled: Boolean?,
    @SerializedName("min_price")
    private val minPrice: Int?,
    @SerializedName("max_price")
    private val maxPrice: Int?,
    @SerializedName("price")
    private val price: Int?,
    @SerializedName("description")
    private val description: String?,
    @SerializedName("dons_description")
    private val donsDescription: String?,
    @SerializedName("explore_post_enabled")
    private val explorePostEnabled: Boolean?,
    @SerializedName("short_link")
    private val shortLink: String?,
    @SerializedName("bankcard_frame")
    private val bankcardFrame: String?,
    @SerializedName("masked_pan")
    private val maskedPan: String?,
    @SerializedName("vkpay_recipient")
    private val vkpayRecipient: Int?,
    @SerializedName("payout_type")
    private val payoutType: String?,
    @SerializedName("vkpay_receivers")
    private val vkpayReceivers: List<UsersUserFullDto>?,
    @SerializedName("min_payout_threshold")
    private val minPayoutThreshold: Int?,
    @SerializedName("is_powered_by_boosty")
    private val isPoweredByBoosty: Boolean?,
) : Parcelable {
    /**
     * None of the fields are file descriptors, so no special content flags are reported.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Booleans are written as the Int 1 or 0. isEnabled is non-null, so it needs no presence
        // flag.
        parcel.writeInt(if (isEnabled) 1 else 0)
        // Nullable Boolean and Int fields take two slots: a flag Int (0 for null, 1 for present),
        // then the value only when present. For example, minPrice = 100 writes 1, 100, but
        // minPrice = null writes only 0, so the next field starts one slot earlier.
        parcel.writeInt(if (isOneTimePaymentsEnabled == null) 0 else 1)
        if (isOneTimePaymentsEnabled != null) parcel.writeInt(if (isOneTimePaymentsEnabled) 1 else 0)
        parcel.writeInt(if (limitedCommentsEnabled == null) 0 else 1)
        if (limitedCommentsEnabled != null) parcel.writeInt(if (limitedCommentsEnabled) 1 else 0)
        parcel.writeInt(if (minPrice == null) 0 else 1)
        if (minPrice != null) parcel.writeInt(minPrice)
        parcel.writeInt(if (maxPrice == null) 0 else 1)
        if (maxPrice != null) parcel.writeInt(maxPrice)
        parcel.writeInt(if (price == null) 0 else 1)
        if (price != null) parcel.writeInt(price)
        // Strings need no flag, because writeString accepts null and readString returns it as
        // null.
        parcel.writeString(description)
        parcel.writeString(donsDescription)
        parcel.writeInt(if (explorePostEnabled == null) 0 else 1)
        if (explorePostEnabled != null) parcel.writeInt(if (explorePostEnabled) 1 else 0)
        parcel.writeString(shortLink)
        parcel.writeString(bankcardFrame)
        parcel.writeString(maskedPan)
        parcel.writeInt(if (vkpayRecipient == null) 0 else 1)
        if (vkpayRecipient != null) parcel.writeInt(vkpayRecipient)
        parcel.writeString(payoutType)
        parcel.writeInt(if (vkpayReceivers == null) 0 else 1)
        // Each receiver is written inline by its own writeToParcel, with no class name, so
        // createFromParcel must rebuild them through UsersUserFullDto.CREATOR. An empty list
        // writes 1 and then 0, which keeps it distinct from null.
        if (vkpayReceivers != null) {
            parcel.writeInt(vkpayReceivers.size)
            vkpayReceivers.forEach { it.writeToParcel(parcel, flags) }
        }
        parcel.writeInt(if (minPayoutThreshold == null) 0 else 1)
        if (minPayoutThreshold != null) parcel.writeInt(minPayoutThreshold)
        parcel.writeInt(if (isPoweredByBoosty == null) 0 else 1)
        if (isPoweredByBoosty != null) parcel.writeInt(if (isPoweredByBoosty) 1 else 0)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DonutGroupSettingsDto) return false
        if (isEnabled != other.isEnabled) return false
        if (isOneTimePaymentsEnabled != other.isOneTimePaymentsEnabled) return false
        if (limitedCommentsEnabled != other.limitedCommentsEnabled) return false
        if (minPrice != other.minPrice) return false
        if (maxPrice != other.maxPrice) return false
        if (price != other.price) return false
        if (description != other.description) return false
        if (donsDescription != other.donsDescription) return false
        if (explorePostEnabled != other.explorePostEnabled) return false
        if (shortLink != other.shortLink) return false
        if (bankcardFrame != other.bankcardFrame) return false
        if (maskedPan != other.maskedPan) return false
        if (vkpayRecipient != other.vkpayRecipient) return false
        if (payoutType != other.payoutType) return false
        if (vkpayReceivers != other.vkpayReceivers) return false
        if (minPayoutThreshold != other.minPayoutThreshold) return false
        if (isPoweredByBoosty != other.isPoweredByBoosty) return false
        return true
    }

    override fun hashCode(): Int {
        // Starts from isEnabled as 1 or 0, then folds in each field with multiplier 31. Nullable
        // Ints add their raw value or 0, so price = null and price = 0 add the same amount, while
        // equals still tells them apart.
        var result = if (isEnabled) 1 else 0
        result = 31 * result + (isOneTimePaymentsEnabled?.hashCode() ?: 0)
        result = 31 * result + (limitedCommentsEnabled?.hashCode() ?: 0)
        result = 31 * result + (minPrice ?: 0)
        result = 31 * result + (maxPrice ?: 0)
        result = 31 * result + (price ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (donsDescription?.hashCode() ?: 0)
        result = 31 * result + (explorePostEnabled?.hashCode() ?: 0)
        result = 31 * result + (shortLink?.hashCode() ?: 0)
        result = 31 * result + (bankcardFrame?.hashCode() ?: 0)
        result = 31 * result + (maskedPan?.hashCode() ?: 0)
        result = 31 * result + (vkpayRecipient ?: 0)
        result = 31 * result + (payoutType?.hashCode() ?: 0)
        result = 31 * result + (vkpayReceivers?.hashCode() ?: 0)
        result = 31 * result + (minPayoutThreshold ?: 0)
        result = 31 * result + (isPoweredByBoosty?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints every field, including maskedPan, bankcardFrame and shortLink, so logging an instance
     * shows these values too.
     */
    override fun toString(): String = "DonutGroupSettingsDto(isEnabled=$isEnabled, isOneTimePaymentsEnabled=$isOneTimePaymentsEnabled, limitedCommentsEnabled=$limitedCommentsEnabled, minPrice=$minPrice, maxPrice=$maxPrice, price=$price, description=$description, donsDescription=$donsDescription, explorePostEnabled=$explorePostEnabled, shortLink=$shortLink, bankcardFrame=$bankcardFrame, maskedPan=$maskedPan, vkpayRecipient=$vkpayRecipient, payoutType=$payoutType, vkpayReceivers=$vkpayReceivers, minPayoutThreshold=$minPayoutThreshold, isPoweredByBoosty=$isPoweredByBoosty)"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DonutGroupSettingsDto> = object :
            Parcelable.Creator<DonutGroupSettingsDto> {
            override fun createFromParcel(parcel: Parcel): DonutGroupSettingsDto {
                // Any nonzero Int reads as true, matching the 1/0 written by writeToParcel.
                val isEnabled = parcel.readInt() != 0
                // The flag is read first. When it is 0, no value slot is read, because
                // writeToParcel wrote none. Reads must match writes one for one, since a missing
                // or extra readInt shifts every later field.
                val isOneTimePaymentsEnabled = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                val limitedCommentsEnabled = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                val minPrice = if (parcel.readInt() == 0) null else parcel.readInt()
                val maxPrice = if (parcel.readInt() == 0) null else parcel.readInt()
                val price = if (parcel.readInt() == 0) null else parcel.readInt()
                val description = parcel.readString()
                val donsDescription = parcel.readString()
                val explorePostEnabled = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                val shortLink = parcel.readString()
                val bankcardFrame = parcel.readString()
                val maskedPan = parcel.readString()
                val vkpayRecipient = if (parcel.readInt() == 0) null else parcel.readInt()
                val payoutType = parcel.readString()
                val vkpayReceivers = if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    // The size read from the parcel presizes the list. The loop then reads exactly
                    // that many receivers before minPayoutThreshold's flag.
                    val list = ArrayList<UsersUserFullDto>(size)
                    repeat(size) { list.add(UsersUserFullDto.CREATOR.createFromParcel(parcel)) }
                    list
                }
                val minPayoutThreshold = if (parcel.readInt() == 0) null else parcel.readInt()
                val isPoweredByBoosty = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                // Arguments are positional and in declaration order. Several neighbours share the
                // type Boolean? or Int?, so swapping a pair would still compile.
                return DonutGroupSettingsDto(isEnabled, isOneTimePaymentsEnabled, limitedCommentsEnabled, minPrice, maxPrice, price, description, donsDescription, explorePostEnabled, shortLink, bankcardFrame, maskedPan, vkpayRecipient, payoutType, vkpayReceivers, minPayoutThreshold, isPoweredByBoosty)
            }

            // Returns an array of nulls of the requested size, as the Creator contract expects,
            // for the framework to fill.
            override fun newArray(size: Int): Array<DonutGroupSettingsDto?> = arrayOfNulls(size)
        }
    }
}
