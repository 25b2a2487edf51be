/*
 * MainFilter holds the filter facets for a goods listing: keyed maps of extra facets and ranges,
 * per-facet lists of totals, an optional price range, store lists and sites. It moves between
 * Android components as a Parcelable. writeToParcel writes every field in a fixed order, each
 * collection prefixed by its size, and CREATOR reads them back in exactly that order. Two derived
 * counts take the count of a matching entry in sites.
 */
package ru.melvilor.dmbonus.model.goods.filter

import android.os.Parcel
import android.os.Parcelable
import java.util.LinkedList

/**
 * The lists default to LinkedList, but createFromParcel rebuilds them as ArrayList, so code must
 * not depend on the concrete list type.
 */
data class MainFilter(
    var others: HashMap<String, UniversalTotalContainer> = hashMapOf(),
    var othersRange: HashMap<String, MinMaxPriceTotal> = hashMapOf(),
    val gender: List<UniversalTotal> = LinkedList(),
    val brands: List<BrandTotal> = LinkedList(),
    val age: MutableList<UniversalTotal> = LinkedList(),
    val minDiscounts: List<MinDiscountsTotal> = LinkedList(),
    val sizes: List<UniversalTotal> = LinkedList(),
    val categories: List<CategoryTotal> = LinkedList(),
    var priceRange: MinMaxPriceTotal? = null,
    val stores: List<StoreTotal> = LinkedList(),
    val onlineStores: List<StoreTotal> = LinkedList(),
    val sites: List<Site> = LinkedList()

) : Parcelable {

    /**
     * Returns the count of the first site for which isDetskyMir() is true, or 0 when no site
     * matches.
     */
    val detskyMirGoodsCount: Int
        get() = sites.find { it.isDetskyMir() }?.count ?: 0

    /**
     * Same lookup as detskyMirGoodsCount, using isZoozavr(); an empty sites list gives 0.
     */
    val zoozavrGoodsCount: Int
        get() = sites.find { it.isZoozavr() }?.count ?: 0

    companion object {

        // Filter keys that allow only one selected value
        val onlyOneSelection = setOf(MINDISCOUNTS)

        const val SEX: String = "sex"
        const val BRANDS: String = "brands"
        const val AGE: String = "age"
        const val MINDISCOUNTS: String = "mindiscounts"
        const val SIZES: String = "sizes"
        const val CATEGORIES: String = "categories"
        const val PRICE: String = "price.price"
        const val STORES: String = "stores"
        const val ONLINE_STORES: String = "online_stores"
        const val SITES: String = "sites"
        const val COLLECTIONS: String = "collections"
        const val PRIORITY_STORES: String = "priority_stores"

        @JvmField
        val CREATOR: Parcelable.Creator<MainFilter> = object : Parcelable.Creator<MainFilter> {
            override fun createFromParcel(source: Parcel): MainFilter {
                return MainFilter(
                    others = with(source) {
                        // A map is read as its size followed by that many key/value pairs; for
                        // example, size 2 reads key, value, key, value. A null key is stored as
                        // "", so two null keys collapse into one entry.
                        val size = readInt()
                        HashMap<String, UniversalTotalContainer>(size).also { map ->
                            repeat(size) { map.put(readString() ?: "", UniversalTotalContainer.CREATOR.createFromParcel(source)) }
                        }
                    },
                    othersRange = with(source) {
                        val size = readInt()
                        HashMap<String, MinMaxPriceTotal>(size).also { map ->
                            repeat(size) { map.put(readString() ?: "", MinMaxPriceTotal.CREATOR.createFromParcel(source)) }
                        }
                    },
                    gender = with(source) {
                        val size = readInt()
                        // Each list is read as a count followed by that many items, into an
                        // ArrayList presized to the count.
                        ArrayList<UniversalTotal>(size).also { list ->
                            repeat(size) { list.add(UniversalTotal.CREATOR.createFromParcel(source)) }
                        }
                    },
                    brands = with(source) {
                        val size = readInt()
                        ArrayList<BrandTotal>(size).also { list ->
                            repeat(size) { list.add(BrandTotal.CREATOR.createFromParcel(source)) }
                        }
                    },
                    age = with(source) {
                        val size = readInt()
                        ArrayList<UniversalTotal>(size).also { list ->
                            repeat(size) { list.add(UniversalTotal.CREATOR.createFromParcel(source)) }
                        }
                    },
                    minDiscounts = with(source) {
                        val size = readInt()
                        ArrayList<MinDiscountsTotal>(size).also { list ->
                            repeat(size) { list.add(MinDiscountsTotal.CREATOR.createFromParcel(source)) }
                        }
                    },
                    sizes = with(source) {
                        val size = readInt()
                        ArrayList<UniversalTotal>(size).also { list ->
                            repeat(size) { list.add(UniversalTotal.CREATOR.createFromParcel(source)) }
                        }
                    },
                    categories = with(source) {
                        val size = readInt()
                        ArrayList<CategoryTotal>(size).also { list ->
                            repeat(size) { list.add(CategoryTotal.CREATOR.createFromParcel(source)) }
                        }
                    },
                    priceRange = if (source.readInt() == 0) null else MinMaxPriceTotal.CREATOR.createFromParcel(source),
                    stores = with(source) {
                        val size = readInt()
                        ArrayList<StoreTotal>(size).also { list ->
                            repeat(size) { list.add(StoreTotal.CREATOR.createFromParcel(source)) }
                        }
                    },
                    onlineStores = with(source) {
                        val size = readInt()
                        ArrayList<StoreTotal>(size).also { list ->
                            repeat(size) { list.add(StoreTotal.CREATOR.createFromParcel(source)) }
                        }
                    },
                    sites = with(source) {
                        val size = readInt()
                        ArrayList<Site>(size).also { list ->
                            repeat(size) { list.add(Site.CREATOR.createFromParcel(source)) }
                        }
                    }
                )
            }

            // Returns an array of nulls of the requested length, as the Creator contract expects.
            override fun newArray(size: Int): Array<MainFilter?> {
                return arrayOfNulls(size)
            }
        }

    }

    /**
     * 0 means the parcel carries no file descriptors.
     */
    override fun describeContents() = 0

    /**
     * The write order here must mirror createFromParcel field by field: others, othersRange,
     * gender, brands, age, minDiscounts, sizes, categories, priceRange, stores, onlineStores,
     * sites. Adding or reordering a field on only one side shifts every later read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            // HashMap iteration order is unspecified, which does no harm because each value is
            // written with its own key.
            with(others) {
                writeInt(size)
                forEach {
                    writeString(it.key)
                    it.value.writeToParcel(dest, flags)
                }
            }
            with(othersRange) {
                writeInt(size)
                forEach {
                    writeString(it.key)
                    it.value.writeToParcel(dest, flags)
                }
            }

            // For example, a gender list with two entries writes 2 and then the two entries, which
            // the reader's repeat(size) consumes.
            writeInt(gender.size)
            gender.forEach { it.writeToParcel(dest, flags) }
            writeInt(brands.size)
            brands.forEach { it.writeToParcel(dest, flags) }
            writeInt(age.size)
            age.forEach { it.writeToParcel(dest, flags) }
            writeInt(minDiscounts.size)
            minDiscounts.forEach { it.writeToParcel(dest, flags) }
            writeInt(sizes.size)
            sizes.forEach { it.writeToParcel(dest, flags) }
            writeInt(categories.size)
            categories.forEach { it.writeToParcel(dest, flags) }

            // The let block ends with writeToParcel, which returns Unit and not null, so the elvis
            // branch writes 0 only when priceRange is null.
            priceRange?.let {
                writeInt(1)
                it.writeToParcel(dest, flags)
            } ?: writeInt(0)

            writeInt(stores.size)
            stores.forEach { it.writeToParcel(dest, flags) }
            writeInt(onlineStores.size)
            onlineStores.forEach { it.writeToParcel(dest, flags) }
            writeInt(sites.size)
            sites.forEach { it.writeToParcel(dest, flags) }
        }
    }

}
