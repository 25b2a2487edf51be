/*
 * Bundles listing metadata with its goods and carries both through a Parcel. The metadata is
 * written first, then the item count and each item, so createFromParcel must read them in that
 * order. The count getters read from the metadata.
 */
package ru.melvilor.dmbonus.model.goods

import android.os.Parcel
import android.os.Parcelable

data class GoodsList(
    val meta: GoodsMeta,
    val items: List<Goods>
): Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GoodsList> {
            override fun createFromParcel(parcel: Parcel): GoodsList {
                val meta = GoodsMeta.CREATOR.createFromParcel(parcel)
                // size-prefixed list, items written without per-item markers
                val items = List(parcel.readInt()) { Goods.CREATOR.createFromParcel(parcel) }
                return GoodsList(meta, items)
            }

            override fun newArray(size: Int): Array<GoodsList?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        meta.writeToParcel(dest, flags)
        dest.apply {
            writeInt(items.size)
            // Items are written back to back into one parcel, so any Goods that reads a different
            // amount than it writes misaligns every item after it.
            items.forEach { it.writeToParcel(this, flags) }
        }
    }

    fun getDetskyMirGoodsCount() = meta.detskyMirGoodsCount

    fun getZoozavrGoodsCount() = meta.zoozavrGoodsCount

}
