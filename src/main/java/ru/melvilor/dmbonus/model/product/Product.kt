/*
 * Pairs one goods item with its breadcrumb metadata and writes both into a Parcel by hand: first
 * the item as a nested Parcelable, then the metadata written inline.
 */
package ru.melvilor.dmbonus.model.product

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable

import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods

data class Product(
    val item: Goods,
    val meta: BreadCrumbList
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<Product> {
        override fun createFromParcel(parcel: Parcel): Product {
            // The item must be present, since the null check throws on a missing item.
            val item = parcel.readParcelable<Goods>(Product::class.java.classLoader)!!
            // The metadata was written without a class header, so it is rebuilt through its
            // parcelize-generated creator rather than readParcelable.
            val meta = parcelableCreator<BreadCrumbList>().createFromParcel(parcel)
            return Product(item, meta)
        }

        override fun newArray(size: Int): Array<Product?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(item, flags)
        meta.writeToParcel(dest, flags)
    }

    override fun toString(): String {
        return "Product(item=$item, meta=$meta)"
    }
}
