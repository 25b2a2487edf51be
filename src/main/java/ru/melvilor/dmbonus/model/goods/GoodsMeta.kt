/*
 * Carries the metadata of a goods listing: paging numbers, title, sort, filter, category,
 * breadcrumbs and search text. Gson fills it from JSON, and Android passes it between components
 * as a Parcelable. writeToParcel and CREATOR.createFromParcel must handle the same fields in the
 * same order. Each nullable Int or nested object is written as a 0/1 presence flag followed by its
 * value. fillAfter changes the filter's gauge part in place, using the main part as its source.
 */
package ru.melvilor.dmbonus.model.goods

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import ru.melvilor.dmbonus.model.catalog.Category
import ru.melvilor.dmbonus.model.goods.filter.Filter

data class GoodsMeta(
    val limit: Int? = null,
    val offset: Int? = null,
    val length: Int? = null,
    val title: String? = null,
    @field:SerializedName("default_sort")
    val defaultSort: String? = null,
    val sort: Sort? = null,
    val filter: Filter? = null,
    val category: Category? = null,
    val breadcrumbs: List<Category>? = null,
    val search: String? = null
) : Parcelable {

    /**
     * Returns 0 when there is no filter, so callers always get a number.
     */
    val detskyMirGoodsCount: Int
        get() = filter?.detskyMirGoodsCount ?: 0

    val zoozavrGoodsCount: Int
        get() = filter?.zoozavrGoodsCount ?: 0

    // Copies titles from the main filter onto the gauge filter and fills an empty gauge age list from the main one.
    fun fillAfter() {
        filter?.main?.others?.forEach { item ->
            filter?.gauge?.others?.get(item.key)?.apply {
                // Only keys found in both maps get a title. Keys that exist only in main are
                // skipped and not added to gauge.
                this.title = item.value.title
            }
        }

        filter?.main?.othersRange?.forEach { item ->
            filter?.gauge?.othersRange?.get(item.key)?.apply {
                this.title = item.value.title
            }
        }

        // Runs only when gauge age is null or empty and main age has entries. If gauge age is
        // null, the safe call below adds nothing, so only an existing empty list is filled.
        if (
            filter?.gauge?.age.isNullOrEmpty() &&
            filter?.main?.age.isNullOrEmpty()
                .not()
        ) {
            filter?.main?.age?.forEach {
                // Adds copies, not the same objects that main holds.
                filter?.gauge?.age?.add(it.copy())
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Presence flag: limit = 20 writes 1 then 20, and null writes only 0. The reader uses the
        // flag to decide whether a value follows.
        if (limit == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(limit)
        }

        if (offset == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(offset)
        }

        if (length == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(length)
        }

        // writeString accepts null and readString returns it, so strings need no flag.
        parcel.writeString(title)
        parcel.writeString(defaultSort)

        if (sort == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            sort.writeToParcel(parcel, flags)
        }

        if (filter == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            filter.writeToParcel(parcel, flags)
        }

        if (category == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            category.writeToParcel(parcel, flags)
        }

        // Layout is flag, size, then each Category in order. Two crumbs are written as 1, 2,
        // crumb, crumb.
        if (breadcrumbs == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(breadcrumbs.size)
            breadcrumbs.forEach { it.writeToParcel(parcel, flags) }
        }

        parcel.writeString(search)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<GoodsMeta> {
            override fun createFromParcel(parcel: Parcel): GoodsMeta {
                // Kotlin evaluates named arguments in the order they are written, so this argument
                // list is the read order. It must match writeToParcel exactly, or every later
                // field is read from the wrong place.
                return GoodsMeta(
                    limit = if (parcel.readInt() == 0) null else parcel.readInt(),
                    offset = if (parcel.readInt() == 0) null else parcel.readInt(),
                    length = if (parcel.readInt() == 0) null else parcel.readInt(),
                    title = parcel.readString(),
                    defaultSort = parcel.readString(),
                    sort = if (parcel.readInt() == 0) null else Sort.CREATOR.createFromParcel(parcel),
                    filter = if (parcel.readInt() == 0) null else Filter.CREATOR.createFromParcel(parcel),
                    category = if (parcel.readInt() == 0) null else Category.CREATOR.createFromParcel(parcel),
                    breadcrumbs = if (parcel.readInt() == 0) null else {
                        // The count written before the items tells the reader how many Category
                        // objects follow.
                        val count = parcel.readInt()
                        val list = ArrayList<Category>(count)
                        for (i in 0 until count) {
                            list.add(Category.CREATOR.createFromParcel(parcel))
                        }
                        list
                    },
                    search = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<GoodsMeta?> {
                return arrayOfNulls(size)
            }
        }
    }
}
