/*
 * Represents a category as a filter option with a product count and an optional parent, which
 * links the options into a tree. An option can expand only when its category has subcategories.
 * expandedFilters builds a child option for each subcategory and points the child back to this
 * one. When parcelled, the parent chain is written in full inside each option, and the reader
 * rebuilds it recursively.
 */
package ru.melvilor.dmbonus.domain.legacy.model.goods.filter

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable

import ru.melvilor.dmbonus.IdProvider
import ru.melvilor.dmbonus.domain.legacy.model.catalog.Category
import ru.melvilor.dmbonus.domain.legacy.model.store.StoreData
import ru.melvilor.dmbonus.ext.orZeroInt

data class CategoryTotal(
    override var filterKeyId: FilterKeyId,

    val parentCategory: CategoryTotal? = null,

    val total: Int,

    val value: Category?
) : Parcelable, IdProvider, FilterProvider {

    override fun provideId(): String {
        return filterKeyId.uniqueId
    }

    override fun provideSearchIndex(): String {
        return value?.title.orEmpty()
    }

    override fun provideStore(): StoreData? {
        return null
    }

    override fun canExpand(): Boolean {
        // This is true only when the category holds at least one subcategory.
        return value?.categories?.size.orZeroInt() > 0
    }

    override val valueTitle: String get() {
        return value?.title.orEmpty()
    }

    override val parentFilter: FilterProvider? get() {
        return parentCategory
    }

    override val valueTotal: Int get() {
        return total
    }

    /**
     * With no category or no subcategories, the result is an empty list.
     */
    override fun expandedFilters(): List<FilterProvider> {
        return value?.categories?.map {
            // For a subcategory with id 42, the key is built from "categories:42", "categories"
            // and 42, and parentCategory is this option, so parentFilter on the child leads back
            // up the tree.
            CategoryTotal(
                filterKeyId = FilterKeyId(
                    "categories:${it.id}",
                    "categories",
                    it.id
                ),
                value = it,
                total = it.productsCount.toInt(),
                parentCategory = this
            )
        }.orEmpty()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        filterKeyId.writeToParcel(parcel, flags)
        // The whole parent chain is written recursively behind a 0 or 1 marker, so a child three
        // levels deep also carries its parent and grandparent.
        parentCategory.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
        parcel.writeInt(total)
        value.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CategoryTotal> {
        override fun createFromParcel(parcel: Parcel): CategoryTotal {
            // The arguments are read in the same order writeToParcel uses: key, parent marker and
            // parent, total, then value marker and category. The parent is rebuilt through this
            // same creator.
            return CategoryTotal(
                filterKeyId = parcelableCreator<FilterKeyId>().createFromParcel(parcel),
                parentCategory = if (parcel.readInt() != 0) CategoryTotal.CREATOR.createFromParcel(parcel) else null,
                total = parcel.readInt(),
                value = if (parcel.readInt() != 0) parcelableCreator<Category>().createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<CategoryTotal?> {
            return arrayOfNulls(size)
        }
    }
}
