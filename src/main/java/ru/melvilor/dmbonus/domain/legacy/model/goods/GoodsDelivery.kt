/*
 * Holds the delivery restrictions and the nearest delivery date for a goods item, mapped from JSON
 * with Gson and made Parcelable by hand. The outer writeToParcel writes the restriction strings,
 * then a presence flag and, if there is a date, hands it to NearestDeliveryDate's own writer. The
 * outer Creator reads back in that order and passes the nested part to
 * NearestDeliveryDate.CREATOR.
 */
package ru.melvilor.dmbonus.domain.legacy.model.goods

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class GoodsDelivery(
    @SerializedName(value = "restricted")
    val restricted: List<String>? = null,
    @SerializedName(value = "nearestDeliveryDate")
    val nearestDeliveryDate: NearestDeliveryDate? = null
) : Parcelable {
    /**
     * True only when the list holds the exact string "express", and a null list counts as
     * unrestricted. For example, listOf("instore") gives false here and true for
     * isInstoreRestricted.
     */
    val isExpressRestricted get() = restricted?.contains("express") ?: false
    val isInstoreRestricted get() = restricted?.contains("instore") ?: false

    data class NearestDeliveryDate(
        @SerializedName(value = "date")
        val date: String? = null,
        @SerializedName(value = "method")
        val method: String? = null
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Writes two nullable strings in a fixed order, and readString in the Creator gives back
         * null where null was written.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(date)
            dest.writeString(method)
        }

        class Creator : Parcelable.Creator<NearestDeliveryDate> {
            override fun createFromParcel(parcel: Parcel): NearestDeliveryDate =
                    NearestDeliveryDate(
                            date = parcel.readString(),
                            method = parcel.readString()
                    )

            override fun newArray(size: Int): Array<NearestDeliveryDate?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<NearestDeliveryDate> = Creator()
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeStringList keeps a null list apart from an empty one, and createStringArrayList on
        // the read side returns null or an ArrayList to match.
        dest.writeStringList(restricted)
        if (nearestDeliveryDate == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            nearestDeliveryDate.writeToParcel(dest, flags)
        }
    }

    class Creator : Parcelable.Creator<GoodsDelivery> {
        override fun createFromParcel(parcel: Parcel): GoodsDelivery {
            // Named arguments are evaluated top to bottom, so the string list is read before the
            // date flag, matching the write order.
            return GoodsDelivery(
                    restricted = parcel.createStringArrayList(),
                    nearestDeliveryDate = if (parcel.readInt() == 0) null else NearestDeliveryDate.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<GoodsDelivery?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GoodsDelivery> = Creator()
    }
}
