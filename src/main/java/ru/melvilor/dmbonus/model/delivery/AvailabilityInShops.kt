/*
 * Makes the shop stock list parcelable by hand. writeToParcel writes the list size, each
 * ProductsAvailability and then the warehouse code, and CREATOR reads them back in exactly that
 * order.
 */
package ru.melvilor.dmbonus.model.delivery

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * класс описывает список остатков товаров в магах
 * @param productsAvailabilityList список остатков товаров
 * @param warehouseCode код склада
 */
class AvailabilityInShops(
    @SerializedName("productsAvailabilityList")
    val productsAvailabilityList: List<ProductsAvailability>,
    @SerializedName("warehouseCode")
    val warehouseCode: Int
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The size prefix tells createFromParcel how many items to read before the trailing
        // warehouse code.
        parcel.writeInt(productsAvailabilityList.size)
        productsAvailabilityList.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(warehouseCode)
    }

    companion object CREATOR : Parcelable.Creator<AvailabilityInShops> {
        override fun createFromParcel(parcel: Parcel): AvailabilityInShops {
            val size = parcel.readInt()
            val list = ArrayList<ProductsAvailability>(size)
            repeat(size) {
                // Each item's read must consume exactly what its writeToParcel wrote, or
                // warehouseCode is taken from the wrong position in the parcel.
                list.add(ProductsAvailability.CREATOR.createFromParcel(parcel))
            }
            return AvailabilityInShops(
                productsAvailabilityList = list,
                warehouseCode = parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<AvailabilityInShops?> {
            return arrayOfNulls(size)
        }
    }
}
