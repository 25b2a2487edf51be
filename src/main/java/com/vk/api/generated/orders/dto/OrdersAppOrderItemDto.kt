/*
 * Represents one item of an app order. The order id, item id and status are required; images,
 * price, balance, a confirm hash and the auto-buy flags are optional. The object is filled from
 * JSON through Gson's SerializedName keys and travels across Android Parcels. writeToParcel and
 * CREATOR.createFromParcel must stay in the same order. Nullable scalars use a 0/1 presence flag
 * followed by the value. The nested StatusDto writes its own constant name. The images list is
 * written as a flag, then a count, then each element.
 */
package com.vk.api.generated.orders.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.vk.api.generated.base.dto.BaseImageDto

data class OrdersAppOrderItemDto(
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
    @SerializedName("balance")
    val balance: Int? = null,
    @SerializedName("price")
    val price: Int? = null,
    @SerializedName("confirm_hash")
    val confirmHash: String? = null,
    @SerializedName("is_auto_buy_enabled")
    val isAutoBuyEnabled: Boolean? = null,
    @SerializedName("is_auto_buy_checked")
    val isAutoBuyChecked: Boolean? = null,
    @SerializedName("is_auto_buy_checkbox_visible")
    val isAutoBuyCheckboxVisible: Boolean? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeInt(orderId)
            writeString(itemId)
            // Delegates to StatusDto, which writes only the constant name; the matching read is
            // StatusDto.CREATOR inside createFromParcel.
            status.writeToParcel(out, flags)
            // Layout of the list: null writes just 0, an empty list writes 1 and 0, and two images
            // write 1, 2 and then each image through writeParcelable, which records the element's
            // class as well as its data.
            if (images == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(images.size)
                val iterator = images.iterator()
                while (iterator.hasNext()) {
                    writeParcelable(iterator.next(), flags)
                }
            }
            writeString(name)
            if (balance == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(balance)
            }
            if (price == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(price)
            }
            writeString(confirmHash)
            if (isAutoBuyEnabled == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (isAutoBuyEnabled) 1 else 0)
            }
            if (isAutoBuyChecked == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (isAutoBuyChecked) 1 else 0)
            }
            if (isAutoBuyCheckboxVisible == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (isAutoBuyCheckboxVisible) 1 else 0)
            }
        }
    }

    /**
     * value holds the JSON string that Gson matches through SerializedName, while parceling uses
     * the Kotlin constant name, so the two encodings are independent.
     */
    enum class StatusDto(val value: String) : Parcelable {
        @SerializedName("waiting")
        WAITING("waiting"),

        @SerializedName("loaded")
        LOADED("loaded"),
        ;

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // Writes the constant name, such as WAITING rather than waiting; renaming a constant
            // changes what readers expect and breaks valueOf for data that was parcelled with the
            // old name.
            out.writeString(name)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<StatusDto> = object : Parcelable.Creator<StatusDto> {
                // A null string makes !! throw a NullPointerException, and a name with no matching
                // constant makes valueOf throw an IllegalArgumentException, so the status string
                // must come from writeToParcel above.
                override fun createFromParcel(parcel: Parcel): StatusDto = StatusDto.valueOf(parcel.readString()!!)

                override fun newArray(size: Int): Array<StatusDto?> = arrayOfNulls(size)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrdersAppOrderItemDto> = object :
            Parcelable.Creator<OrdersAppOrderItemDto> {
            // itemId uses readString()!!, so a parcel carrying a null item id fails here with a
            // NullPointerException rather than building an object with a missing required field.
            override fun createFromParcel(parcel: Parcel): OrdersAppOrderItemDto =
                with(parcel) {
                    OrdersAppOrderItemDto(
                        orderId = readInt(),
                        itemId = readString()!!,
                        status = StatusDto.CREATOR.createFromParcel(parcel),
                        images = when (readInt()) {
                            0 -> null
                            else -> {
                                // The count written by writeToParcel sets how many elements the
                                // loop reads; with a count of 0, the loop body never runs and the
                                // result is an empty list.
                                val size = readInt()
                                val list = ArrayList<BaseImageDto?>(size)
                                var index = 0
                                while (index != size) {
                                    // The class loader of this class is used to resolve
                                    // BaseImageDto; readParcelable can return null, which is why
                                    // the list is first typed with nullable elements.
                                    list.add(readParcelable<BaseImageDto>(OrdersAppOrderItemDto::class.java.classLoader))
                                    index++
                                }
                                // The cast only changes the static type to non-null elements and
                                // does not check the elements, because writeToParcel writes only
                                // the elements of a non-null list.
                                @Suppress("UNCHECKED_CAST")
                                list as List<BaseImageDto>
                            }
                        },
                        name = readString(),
                        balance = if (readInt() == 0) null else readInt(),
                        price = if (readInt() == 0) null else readInt(),
                        confirmHash = readString(),
                        isAutoBuyEnabled = if (readInt() == 0) null else readInt() != 0,
                        isAutoBuyChecked = if (readInt() == 0) null else readInt() != 0,
                        isAutoBuyCheckboxVisible = if (readInt() == 0) null else readInt() != 0,
                    )
                }

            // Lets the framework allocate a typed array when it unparcels arrays of order items.
            override fun newArray(size: Int): Array<OrdersAppOrderItemDto?> = arrayOfNulls(size)
        }
    }
}
