/*
 * Holds one favorite entry and turns it into a Parcel and back. The writer and the CREATOR must
 * handle the fields in the same order: id, addingType, ordinalNumber, product, productId.
 */
package ru.melvilor.dmbonus.model.favorites

import android.os.Parcel
import android.os.Parcelable
import ru.melvilor.dmbonus.model.goods.Goods

data class Favorite(
    val id: Long,
    val addingType: String? = null,
    val ordinalNumber: Long? = null,
    val product: Goods? = null,
    val productId: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(addingType)
        // A nullable number or nested object is preceded by an int flag, 0 for null and 1 for
        // present. The reader uses the flag to know whether a value follows.
        ordinalNumber.also {
            if (it == null) parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                parcel.writeLong(it)
            }
        }
        product.also {
            if (it == null) parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(productId)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Favorite> {
            // Reads the fields in exactly the order they were written. Each readInt flag decides
            // whether the next value is read or null is passed instead.
            override fun createFromParcel(parcel: Parcel): Favorite = Favorite(
                parcel.readLong(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else Goods.CREATOR.createFromParcel(parcel),
                parcel.readString()
            )

            override fun newArray(size: Int): Array<Favorite?> = arrayOfNulls(size)
        }
    }
}
