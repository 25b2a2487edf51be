/*
 * Represents one brand as a filter option, with a product count and a star flag, and hand-writes
 * its Android Parcel form. The id comes from the filter key, and the search text and title come
 * from the brand's title, which is empty when there is no brand. The option reports no store and
 * cannot expand. writeToParcel and CREATOR.createFromParcel must keep the same field order: the
 * key, the total, a presence marker followed by the brand, and then the star flag.
 */
package ru.melvilor.dmbonus.domain.legacy.model.goods.filter

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable

import ru.melvilor.dmbonus.IdProvider
import ru.melvilor.dmbonus.domain.legacy.model.goods.Brand
import ru.melvilor.dmbonus.domain.legacy.model.store.StoreData

data class BrandTotal(
    override var filterKeyId: FilterKeyId,
    val total: Int,
    val value: Brand?,
    var star: Boolean = false
) : Parcelable, IdProvider, FilterProvider {
    override fun provideId(): String {
        return filterKeyId.uniqueId
    }

    override fun provideSearchIndex(): String {
        return value?.title.orEmpty()
    }

    override fun provideStar(): Boolean {
        return star
    }

    override fun provideStore(): StoreData? {
        return null
    }

    override fun canExpand(): Boolean {
        return false
    }

    override val valueTitle: String get() {
        return value?.title.orEmpty()
    }

    override val valueTotal: Int get() {
        return total
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        filterKeyId.writeToParcel(parcel, flags)
        parcel.writeInt(total)
        // The brand is nullable, so a 0 or 1 marker goes first and the brand is written only after
        // a 1; the reader checks this marker before creating a Brand.
        value.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
        // The flag is stored as an int, 1 for true and 0 for false, and any nonzero value reads
        // back as true.
        parcel.writeInt(if (star) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BrandTotal> {
        override fun createFromParcel(parcel: Parcel): BrandTotal {
            // Kotlin evaluates the named arguments in the order they are written, so this order
            // must match writeToParcel exactly, or every later field is read from the wrong bytes.
            return BrandTotal(
                filterKeyId = parcelableCreator<FilterKeyId>().createFromParcel(parcel),
                total = parcel.readInt(),
                value = if (parcel.readInt() != 0) Brand.CREATOR.createFromParcel(parcel) else null,
                star = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<BrandTotal?> {
            return arrayOfNulls(size)
        }
    }
}
