/*
 * Holds a box price, item count, two discount percentages, an id, a title and an optional total
 * price, mapped from JSON by Gson and passed between Android components as a Parcelable.
 * writeToParcel and createFromParcel walk the fields in one fixed order, so adding, removing or
 * reordering a field must be done in both.
 */
package ru.melvilor.dmbonus.domain.legacy.model.goods

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import ru.melvilor.dmbonus.domain.legacy.model.commons.Price

data class Box(
    @SerializedName("price") val price: Price?,
    @SerializedName("count") val count: Int?,
    @SerializedName("discountPercent") val discountPercent: Float?,
    @SerializedName("totalDiscountPercentForBox") val totalDiscountPercent: Float?,
    var gid: ProductUniqueId,
    var title: String,
    var totalPrice: Price?
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<Box> {
        /**
         * Each nullable field is read as an int flag followed by the value only when the flag is
         * non-zero; for example count = 3 is written as 1, 3 and count = null as a single 0.
         */
        override fun createFromParcel(parcel: Parcel): Box {
            return Box(
                if (parcel.readInt() == 0) null else Price.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                ProductUniqueId.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else Price.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<Box?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (price == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            price.writeToParcel(parcel, flags)
        }
        if (count == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(count)
        }
        if (discountPercent == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeFloat(discountPercent)
        }
        if (totalDiscountPercent == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeFloat(totalDiscountPercent)
        }
        gid.writeToParcel(parcel, flags)
        parcel.writeString(title)
        val totalPrice = this.totalPrice
        if (totalPrice == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            totalPrice.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
