/*
 * Represents a category and its result count as a filter entry that can expand into its
 * subcategories, and each child links back to this entry as its parent. Parceling writes the key,
 * then a flag, then the whole parent chain recursively, and then the total and the category.
 * createFromParcel mirrors this by calling itself for the parent.
 */
package ru.melvilor.dmbonus.model.goods.filter

import android.os.Parcel
import android.os.Parcelable

import ru.melvilor.dmbonus.model.IdProvider
import ru.melvilor.dmbonus.model.catalog.Category
import ru.melvilor.dmbonus.model.store.StoreData

data class CategoryTotal(
    override var filterKeyId: FilterKeyId,
    val parentCategory: CategoryTotal?,
    val total: Int,
    val value: Category
) : Parcelable, IdProvider, FilterProvider {

    override val parentFilter: FilterProvider? get() = parentCategory

    /**
     * A null subcategory list counts as zero, so only a category with at least one child can
     * expand.
     */
    override fun canExpand(): Boolean = (value.categories?.size ?: 0) > 0

    /**
     * For example, a child with id 42 gets the key "categories:42" in the group "categories", and
     * its total comes from productsCount converted to Int.
     */
    override fun expandedFilters(): List<FilterProvider> =
        value.categories?.map { CategoryTotal(
            FilterKeyId("categories:${it.id}", "categories", it.id),
            this,
            it.productsCount.toInt(),
            it
        ) }.orEmpty()

    /**
     * A null title becomes an empty string, so the entry still has a title.
     */
    override val valueTitle: String get() = value.title.orEmpty()

    override val valueTotal: Int get() = total

    override fun provideId(): String = filterKeyId.uniqueId

    override fun provideSearchIndex(): String = value.title.orEmpty()

    override fun provideStore(): StoreData? = null

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        filterKeyId.writeToParcel(parcel, flags)
        // A 0 or 1 flag tells the reader whether a parent entry follows before the total.
        if (parentCategory == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parentCategory.writeToParcel(parcel, flags)
        }
        parcel.writeInt(total)
        value.writeToParcel(parcel, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CategoryTotal> {
            override fun createFromParcel(parcel: Parcel): CategoryTotal = CategoryTotal(
                FilterKeyId.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else createFromParcel(parcel),
                parcel.readInt(),
                Category.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int): Array<CategoryTotal?> = arrayOfNulls(size)
        }
    }
}
