/*
 * Holds one app subscription order item, filled from JSON through Gson's SerializedName keys and
 * passed between Android components as a Parcelable. writeToParcel and createFromParcel must keep
 * the same field order. Nullable numbers, booleans and the image list are written with a leading
 * presence int (1 then the value, or just 0). Strings are written directly, since writeString
 * accepts null. The status is stored by its enum constant name.
 */
package com.vk.api.generated.orders.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.vk.api.generated.base.dto.BaseImageDto

/**
 * createFromParcel builds this positionally, so any change to the parameter order must be matched
 * there.
 */
data class OrdersAppSubscriptionItemDto(

    @SerializedName("order_id")
    val orderId: Int,

    @SerializedName("item_id")
    val itemId: String,

    @SerializedName("status")
    val status: StatusDto,

    @SerializedName("images")
    val images: List<BaseImageDto>? = null,

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("description")
    val description: String? = null,

    @SerializedName("balance")
    val balance: Int? = null,

    @SerializedName("price")
    val price: Int? = null,

    @SerializedName("period")
    val period: Int? = null,

    @SerializedName("trial_duration")
    val trialDuration: Int? = null,

    @SerializedName("expire_time")
    val expireTime: Int? = null,

    @SerializedName("confirm_hash")
    val confirmHash: String? = null,

    @SerializedName("is_auto_buy_enabled")
    val isAutoBuyEnabled: Boolean? = null,

    @SerializedName("is_auto_buy_checked")
    val isAutoBuyChecked: Boolean? = null,

    ) : Parcelable {
    /**
     * value holds the JSON string, but parcelling uses the constant name instead.
     */
    enum class StatusDto(val value: String) : Parcelable {
        @SerializedName("waiting")
        WAITING("waiting"),

        @SerializedName("loaded")
        LOADED("loaded");

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Writes the constant name, e.g. "LOADED", not its value "loaded".
            parcel.writeString(name)
        }

        companion object CREATOR : Parcelable.Creator<StatusDto> {
            override fun createFromParcel(parcel: Parcel): StatusDto {
                val name = parcel.readString()
                // valueOf throws IllegalArgumentException for an unknown name, and the !! throws
                // if a null string was read.
                return StatusDto.valueOf(name!!)
            }

            override fun newArray(size: Int): Array<StatusDto?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(orderId)
        out.writeString(itemId)
        status.writeToParcel(out, flags)
        // Two images are written as 1, 2, image, image, while a null list is a single 0.
        images?.let{ value -> out.writeInt(1); out.writeInt(value.size); value.forEach { out.writeParcelable(it, flags) } } ?: out.writeInt(0)
        out.writeString(name)
        out.writeString(description)
        // A balance of 150 is written as ints 1, 150, and null as 0; the matching read must
        // consume the flag first.
        balance?.let{ value -> out.writeInt(1); out.writeInt(value) } ?: out.writeInt(0)
        price?.let{ value -> out.writeInt(1); out.writeInt(value) } ?: out.writeInt(0)
        period?.let{ value -> out.writeInt(1); out.writeInt(value) } ?: out.writeInt(0)
        trialDuration?.let{ value -> out.writeInt(1); out.writeInt(value) } ?: out.writeInt(0)
        expireTime?.let{ value -> out.writeInt(1); out.writeInt(value) } ?: out.writeInt(0)
        out.writeString(confirmHash)
        // false becomes 1, 0, true becomes 1, 1, and null becomes 0.
        isAutoBuyEnabled?.let{ value -> out.writeInt(1); out.writeInt(if(value) 1 else 0) } ?: out.writeInt(0)
        isAutoBuyChecked?.let{ value -> out.writeInt(1); out.writeInt(if(value) 1 else 0) } ?: out.writeInt(0)
    }

    companion object CREATOR : Parcelable.Creator<OrdersAppSubscriptionItemDto> {
        override fun createFromParcel(parcel: Parcel): OrdersAppSubscriptionItemDto {
            // Reads follow writeToParcel's order exactly; one mismatch shifts every later field.
            val orderId = parcel.readInt()
            // itemId is required, so a null string here throws.
            val itemId = parcel.readString()!!
            val status = StatusDto.CREATOR.createFromParcel(parcel)
            val images = if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                ArrayList<BaseImageDto>(size).apply {
                    // The class loader of this class is used to instantiate each BaseImageDto, and
                    // a null element throws.
                    for (i in 0 until size) { add(parcel.readParcelable(OrdersAppSubscriptionItemDto::class.java.classLoader)!!) }
                }
            }
            val name = parcel.readString()
            val description = parcel.readString()
            val balance = if (parcel.readInt() == 0) null else parcel.readInt()
            val price = if (parcel.readInt() == 0) null else parcel.readInt()
            val period = if (parcel.readInt() == 0) null else parcel.readInt()
            val trialDuration = if (parcel.readInt() == 0) null else parcel.readInt()
            val expireTime = if (parcel.readInt() == 0) null else parcel.readInt()
            val confirmHash = parcel.readString()
            // Any nonzero second int reads as true.
            val isAutoBuyEnabled = if (parcel.readInt() == 0) null else (parcel.readInt() != 0)
            val isAutoBuyChecked = if (parcel.readInt() == 0) null else (parcel.readInt() != 0)
            return OrdersAppSubscriptionItemDto(orderId, itemId, status, images, name, description, balance, price, period, trialDuration, expireTime, confirmHash, isAutoBuyEnabled, isAutoBuyChecked)
        }

        /**
         * Supplies the empty typed array that Parcel needs for Parcelable arrays.
         */
        override fun newArray(size: Int): Array<OrdersAppSubscriptionItemDto?> {
            return arrayOfNulls(size)
        }
    }
}
