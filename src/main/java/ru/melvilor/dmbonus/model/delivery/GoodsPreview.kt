/*
 * Describes one goods line in a delivery preview (identifiers, quantities, image, totals and
 * flags) and parcels it by hand. Parcel stores no field names, so writeToParcel and
 * createFromParcel must keep the same sequence; a mismatch shifts every later value.
 */
package ru.melvilor.dmbonus.model.delivery

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

data class GoodsPreview(
    val id: String,
    val code: String,
    val skuId: String,
    val parentId: String?,
    val name: String,
    val quantity: Int,
    val realQuantity: Int,
    val imageUrl: String?,
    val total: BigDecimal,
    val totalOld: BigDecimal,
    val hasDiscount: Boolean,
    val isLastItem: Boolean = false,
    val placeholderResId: Int? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(code)
        dest.writeString(skuId)
        dest.writeString(parentId)
        dest.writeString(name)
        dest.writeInt(quantity)
        dest.writeInt(realQuantity)
        dest.writeString(imageUrl)
        // The BigDecimal amounts go through Java serialization and are cast back to BigDecimal
        // when read.
        dest.writeSerializable(total)
        dest.writeSerializable(totalOld)
        // Booleans are stored as the ints 1 or 0, and reading treats any nonzero int as true.
        dest.writeInt(if (hasDiscount) 1 else 0)
        dest.writeInt(if (isLastItem) 1 else 0)
        // Presence flag followed by the value
        if (placeholderResId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(placeholderResId)
        }
    }

    companion object CREATOR : Parcelable.Creator<GoodsPreview> {
        override fun createFromParcel(parcel: Parcel): GoodsPreview {
            // The !! on id, code, skuId and name throws if the parcel holds null in those places,
            // while parentId and imageUrl may be null. For placeholderResId, a flag of 0 yields
            // null after reading one int, and a flag of 1 reads the id as a second int.
            return GoodsPreview(
                id = parcel.readString()!!,
                code = parcel.readString()!!,
                skuId = parcel.readString()!!,
                parentId = parcel.readString(),
                name = parcel.readString()!!,
                quantity = parcel.readInt(),
                realQuantity = parcel.readInt(),
                imageUrl = parcel.readString(),
                total = parcel.readSerializable() as BigDecimal,
                totalOld = parcel.readSerializable() as BigDecimal,
                hasDiscount = (parcel.readInt() != 0),
                isLastItem = (parcel.readInt() != 0),
                placeholderResId = if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<GoodsPreview?> {
            return arrayOfNulls(size)
        }
    }
}
