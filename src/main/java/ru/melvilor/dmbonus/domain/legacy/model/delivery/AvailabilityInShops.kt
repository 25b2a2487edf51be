/*
 * Parcels a warehouse code together with its product availability list, which Gson maps through
 * the SerializedName keys. The items are written inline with no type header, so Creator reads them
 * back with ProductsAvailability.CREATOR. The read order must match the write order: the count,
 * then the items, then the warehouse code.
 */
package ru.melvilor.dmbonus.domain.legacy.model.delivery

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class AvailabilityInShops(
    @SerializedName("productsAvailabilityList") val productsAvailabilityList: List<ProductsAvailability>,
    @SerializedName("warehouseCode") val warehouseCode: Int
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Size first, then each item written in place
        parcel.writeInt(productsAvailabilityList.size)
        for (item in productsAvailabilityList) {
            // Writing inline stores no class name, so the reader must already know the concrete
            // type.
            item.writeToParcel(parcel, flags)
        }
        parcel.writeInt(warehouseCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<AvailabilityInShops> {
        override fun createFromParcel(parcel: Parcel): AvailabilityInShops {
            val size = parcel.readInt()
            val productsAvailabilityList = ArrayList<ProductsAvailability>(size)
            for (i in 0 until size) {
                productsAvailabilityList.add(ProductsAvailability.CREATOR.createFromParcel(parcel))
            }
            // The warehouse code sits after every item in the stream, so it can only be read once
            // all the items are consumed.
            val warehouseCode = parcel.readInt()
            return AvailabilityInShops(productsAvailabilityList, warehouseCode)
        }

        override fun newArray(size: Int): Array<AvailabilityInShops?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }
}
