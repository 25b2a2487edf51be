/*
 * GoodsMeta carries paging values, sort, filter, categories, brands and search strings, with two
 * fields mapped from snake_case JSON keys through Gson. It is flattened into an Android Parcel by
 * hand. writeToParcel and CREATOR.createFromParcel must stay in lockstep: both walk the same
 * fields in the same order. Each nullable non-string field is preceded by an int flag, 0 for null
 * and 1 for present, and lists add a size before their elements. fillAfter copies data from the
 * filter's main part into its gauge part, and the two count properties read totals from the
 * filter.
 */
package ru.melvilor.dmbonus.domain.legacy.model.goods

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import ru.melvilor.dmbonus.domain.legacy.model.catalog.Category
import ru.melvilor.dmbonus.domain.legacy.model.goods.filter.Filter
import ru.melvilor.dmbonus.domain.legacy.model.goods.widgetcustomization.ListingCustomization
import ru.melvilor.dmbonus.ext.orZeroInt

/**
 * Every property defaults to null, so any field absent from the JSON or the parcel simply stays
 * null.
 */
data class GoodsMeta(
    val limit: Int? = null,
    val offset: Int? = null,
    val length: Int? = null,
    val title: String? = null,
    @SerializedName("default_sort")
    val defaultSort: String? = null,
    val sort: Sort? = null,
    val filter: Filter? = null,
    val category: Category? = null,
    val categories: List<Category>? = null,
    val brands: List<Brand>? = null,
    val collections: List<Brand>? = null,
    val breadcrumbs: List<Category>? = null,
    val search: String? = null,
    val driver: String? = null,
    val searchType: String? = null,
    @SerializedName("listing_customization")
    val listingCustomization: ListingCustomization? = null,
    val categoryAndFilter: CategoryAndFilter? = null
): Parcelable {

    companion object {

        const val SITE_FILTER_ID = "site"

        val SITE_FILTER_ZOO_IDS = listOf("zoo", "zoozavr")
        val SITE_FILTER_DM_IDS = listOf("dm", "melvilor")

        @JvmField
        val CREATOR: Parcelable.Creator<GoodsMeta> = object : Parcelable.Creator<GoodsMeta> {
            // Arguments are read in constructor order, mirroring writeToParcel; for example limit
            // = 5 is written as 1, 5 and read back as flag 1, then 5. takeIf evaluates its
            // predicate before createFromParcel runs, so the presence flag is consumed before the
            // nested object's data.
            override fun createFromParcel(source: Parcel): GoodsMeta = GoodsMeta(
                if (source.readInt() == 0) null else source.readInt(),
                if (source.readInt() == 0) null else source.readInt(),
                if (source.readInt() == 0) null else source.readInt(),
                source.readString(),
                source.readString(),
                Sort.CREATOR.takeIf { source.readInt() != 0 }?.createFromParcel(source),
                parcelableCreator<Filter>().takeIf { source.readInt() != 0 }?.createFromParcel(source),
                parcelableCreator<Category>().takeIf { source.readInt() != 0 }?.createFromParcel(source),
                if (source.readInt() == 0) null else {
                    // The size is read only after a flag of 1, so an empty list (written as 1, 0)
                    // comes back as an empty list, not null.
                    val size = source.readInt()
                    ArrayList<Category>(size).apply {
                        repeat(size) { add(parcelableCreator<Category>().createFromParcel(source)) }
                    }
                },
                if (source.readInt() == 0) null else {
                    val size = source.readInt()
                    ArrayList<Brand>(size).apply {
                        repeat(size) { add(Brand.CREATOR.createFromParcel(source)) }
                    }
                },
                if (source.readInt() == 0) null else {
                    val size = source.readInt()
                    ArrayList<Brand>(size).apply {
                        repeat(size) { add(Brand.CREATOR.createFromParcel(source)) }
                    }
                },
                if (source.readInt() == 0) null else {
                    val size = source.readInt()
                    ArrayList<Category>(size).apply {
                        repeat(size) { add(parcelableCreator<Category>().createFromParcel(source)) }
                    }
                },
                source.readString(),
                source.readString(),
                source.readString(),
                ListingCustomization.CREATOR.takeIf { source.readInt() != 0 }?.createFromParcel(source),
                CategoryAndFilter.CREATOR.takeIf { source.readInt() != 0 }?.createFromParcel(source)
            )

            // Returns an array of nulls that the caller fills.
            override fun newArray(size: Int): Array<GoodsMeta?> = arrayOfNulls(size)
        }
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * Any field added, removed or reordered here must be changed the same way in createFromParcel,
     * or every later read lands on the wrong bytes.
     */
    override fun writeToParcel(dest: Parcel, flags: Int): Unit = with(dest) {
        if (limit == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(limit)
        }
        if (offset == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(offset)
        }
        if (length == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(length)
        }
        // writeString accepts null itself, so the string fields need no separate presence flag.
        writeString(title)
        writeString(defaultSort)
        if (sort == null) {
            writeInt(0)
        } else {
            writeInt(1)
            sort.writeToParcel(this, flags)
        }
        if (filter == null) {
            writeInt(0)
        } else {
            writeInt(1)
            filter.writeToParcel(this, flags)
        }
        if (category == null) {
            writeInt(0)
        } else {
            writeInt(1)
            category.writeToParcel(this, flags)
        }
        // A list is written as flag 1, its size, then each element in order; a null list is the
        // single int 0.
        if (categories == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(categories.size)
            categories.forEach { it.writeToParcel(this, flags) }
        }
        if (brands == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(brands.size)
            brands.forEach { it.writeToParcel(this, flags) }
        }
        if (collections == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(collections.size)
            collections.forEach { it.writeToParcel(this, flags) }
        }
        if (breadcrumbs == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(breadcrumbs.size)
            breadcrumbs.forEach { it.writeToParcel(this, flags) }
        }
        writeString(search)
        writeString(driver)
        writeString(searchType)
        if (listingCustomization == null) {
            writeInt(0)
        } else {
            writeInt(1)
            listingCustomization.writeToParcel(this, flags)
        }
        if (categoryAndFilter == null) {
            writeInt(0)
        } else {
            writeInt(1)
            categoryAndFilter.writeToParcel(this, flags)
        }
    }

    /**
     * Mutates objects held inside filter, so the effect is visible to every holder of the same
     * filter instance.
     */
    fun fillAfter() {
        // For each key in main's others, the gauge entry with the same key takes main's title;
        // keys the gauge lacks are skipped, and no entries are created.
        filter?.main?.others?.forEach {
            filter.gauge?.others?.get(it.key)?.title = it.value.title
        }
        filter?.main?.othersRange?.forEach {
            filter.gauge?.othersRange?.get(it.key)?.title = it.value.title
        }
        // Age entries are copied only when gauge has none and main has some; the add call runs
        // through a safe call, so a null gauge age list stays null and nothing is copied.
        if (filter?.gauge?.age.isNullOrEmpty() && !filter?.main?.age.isNullOrEmpty()) {
            filter?.main?.age?.forEach {
                // Each entry is copied, so later edits to gauge ages do not change main's entries.
                filter.gauge?.age?.add(it.copy())
            }
        }
    }

    /**
     * Computed on every access from filter; a missing filter passes null to orZeroInt.
     */
    val detskyMirGoodsCount get() = filter?.detskyMirGoodsCount.orZeroInt()

    val zoozavrGoodsCount get() = filter?.zoozavrGoodsCount.orZeroInt()
}
