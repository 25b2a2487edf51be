/*
 * Wraps a list of goods with its GoodsMeta and parcels both by hand. writeToParcel hands the meta
 * to its own writer, then writes the item count and each item. Creator reads the meta through
 * GoodsMeta.CREATOR and rebuilds the items in the same order with the Goods creator from
 * parcelableCreator.
 */
package ru.melvilor.dmbonus.domain.legacy.model.goods

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable

data class GoodsList(
    val meta: GoodsMeta,
    val items: List<Goods>
) : Parcelable {
    /**
     * Both counts are read from meta on each access, not counted from items, so they reflect
     * whatever meta holds.
     */
    val detskyMirGoodsCount get() = meta.detskyMirGoodsCount

    val zoozavrGoodsCount get() = meta.zoozavrGoodsCount

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        meta.writeToParcel(dest, flags)
        // list size followed by the items, without per-item null markers
        dest.writeInt(items.size)
        for (item in items) {
            item.writeToParcel(dest, flags)
        }
    }

    class Creator : Parcelable.Creator<GoodsList> {
        override fun createFromParcel(parcel: Parcel): GoodsList {
            val meta = GoodsMeta.CREATOR.createFromParcel(parcel)
            val size = parcel.readInt()
            val list = ArrayList<Goods>(size)
            repeat(size) {
                // parcelableCreator looks up the CREATOR of Goods. Each item is read without a
                // null marker, matching the writer.
                list.add(parcelableCreator<Goods>().createFromParcel(parcel))
            }
            return GoodsList(
                    meta = meta,
                    items = list
            )
        }

        override fun newArray(size: Int): Array<GoodsList?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GoodsList> = Creator()
    }
}
