/*
 * Holds one catalog category as Gson fills it from JSON and carries it between Android components
 * as a Parcelable. Subcategories and breadcrumbs are nested categories, so writing and reading
 * recurse through the same code for each child. A fixed set of ids decides whether the category's
 * subcategories are shown. writeToParcel and CREATOR.createFromParcel must walk the fields in
 * exactly the same order, because a Parcel holds no field names.
 */
package ru.melvilor.dmbonus.model.catalog

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import ru.melvilor.dmbonus.model.IdProvider
import ru.melvilor.dmbonus.model.commons.Picture

/**
 * Only alias has no default, so every construction must pass it; breadcrumbs is the one mutable
 * field.
 */
data class Category(

    val id: String = "",
    val alias: String,
    val url: String? = null,
    @field:SerializedName("web_url")
    val webUrl: String? = null,
    val name: String? = null,
    val title: String? = null,
    val level: Int = 0,
    @field:SerializedName("default_sort")
    val defaultSort: String? = null,
    @field:SerializedName("products_count")
    val productsCount: Long = 0L,
    val pictures: List<Picture>? = null,
    val categories: List<Category>? = null,
    val exposed: Boolean = false,
    val site: String? = null,

    var breadcrumbs: List<Category>? = null,

    @field:SerializedName("promo")
    val isPromo: Boolean? = null

): Parcelable, IdProvider {

    override fun provideId(): String = id

    /**
     * Depends on the id alone, not on the categories list: id "53" gives true, while an id outside
     * the set, such as "100", gives false.
     */
    fun showSubcategories(): Boolean {
        return isBlockCategory(id)
    }

    companion object {

        /**
         * Repeated adds of the same string leave a single entry, since a HashSet keeps each value
         * once.
         */
        private val blockCategories = HashSet<String>().apply {
            add("69")
            add("53")
            add("2")
            add("4")

            add("39")
            add("45")
            add("46")
            add("53")

            add("69")
            add("83")
            add("86")
            add("88")

            add("1152")
            add("46412")

            add("10571")
            add("21581")

            add("46413")
            add("22651")
            add("39311")
            add("44627")
            add("44628")
            add("45253")
            add("45254")

            add("44097")
            add("42641")
            add("44392")
            add("44633")
            add("44725")
            add("45181")
            add("45182")

            add("42681")
            add("45240")
            add("45263")
            add("6471")
            add("21591")
            add("47073")
        }

        fun isBlockCategory(id: String) : Boolean = blockCategories.contains(id)

        /**
         * Android looks up this static field by name to rebuild Category objects from a Parcel.
         */
        @JvmField val CREATOR: Parcelable.Creator<Category> = object : Parcelable.Creator<Category> {

            // id and alias are asserted non-null, so a null string read at either position throws
            // NullPointerException.
            override fun createFromParcel(source: Parcel): Category = Category(

                id = source.readString()!!,
                alias = source.readString()!!,
                url = source.readString(),
                webUrl = source.readString(),
                name = source.readString(),
                title = source.readString(),
                level = source.readInt(),
                defaultSort = source.readString(),
                productsCount = source.readLong(),
                // a zero marker stands for a null list, otherwise the size and the items follow
                pictures = if (source.readInt() == 0) null else {
                    // The size comes after the non-zero marker and sets the number of Picture
                    // records read next.
                    val size = source.readInt()
                    val list = ArrayList<Picture>(size)
                    for (i in 0 until size) list.add(Picture.CREATOR.createFromParcel(source))
                    list
                },
                categories = if (source.readInt() == 0) null else {
                    val size = source.readInt()
                    val list = ArrayList<Category>(size)
                    // Each nested category is read by this same creator, so arbitrarily deep trees
                    // come back in the order they were written.
                    for (i in 0 until size) list.add(CREATOR.createFromParcel(source))
                    list
                },
                exposed = source.readInt() != 0,
                site = source.readString(),
                breadcrumbs = if (source.readInt() == 0) null else {
                    val size = source.readInt()
                    val list = ArrayList<Category>(size)
                    for (i in 0 until size) list.add(CREATOR.createFromParcel(source))
                    list
                },
                isPromo = if (source.readInt() == 0) null else source.readInt() != 0
            )

            override fun newArray(size: Int): Array<Category?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0
    /**
     * Each list is written as a marker (0 for null, 1 otherwise), then its size and its items
     * inline. Two subcategories give 1, 2 and then two full Category records.
     */
    override fun writeToParcel(dest: Parcel, flags: Int): Unit = with(dest) {
        writeString(id)
        writeString(alias)
        writeString(url)
        writeString(webUrl)
        writeString(name)
        writeString(title)
        writeInt(level)
        writeString(defaultSort)
        writeLong(productsCount)
        // The local copy lets Kotlin smart-cast the property to non-null for the size and the
        // loop.
        val pictures = pictures
        if (pictures == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(pictures.size)
            for (picture in pictures) picture.writeToParcel(dest, flags)
        }
        val categories = categories
        if (categories == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(categories.size)
            for (category in categories) category.writeToParcel(dest, flags)
        }
        // The boolean is stored as an int, and any non-zero value reads back as true.
        writeInt((if (exposed) 1 else 0))
        writeString(site)
        // breadcrumbs is a var, so the snapshot keeps the written size and items from the same
        // list.
        val breadcrumbs = breadcrumbs
        if (breadcrumbs == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(breadcrumbs.size)
            for (category in breadcrumbs) category.writeToParcel(dest, flags)
        }
        val isPromo = isPromo
        // Three states need two ints: null writes 0, false writes 1, 0, and true writes 1, 1.
        if (isPromo == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (isPromo) 1 else 0)
        }
    }
}
