/*
 * Holds the state of a goods filter and can be passed between Android components as a Parcelable.
 * It keeps per-facet lists of totals, two string-keyed maps, an optional price range and a list of
 * sites. equals and hashCode cover every property in constructor order. writeToParcel and
 * CREATOR.createFromParcel must handle the properties in exactly the same sequence, because the
 * parcel holds no field tags and is read back purely by position. The companion also holds string
 * keys for facets and the set of keys that allow only one selection.
 */
package ru.melvilor.dmbonus.domain.legacy.model.goods.filter

import android.os.Parcel
import android.os.Parcelable

import java.util.LinkedList

import ru.melvilor.dmbonus.domain.legacy.model.goods.filter.filterSecond.FilterWithUniqueId
import ru.melvilor.dmbonus.ext.orZeroInt

data class MainFilter(
    val filtersSecond: MutableList<FilterWithUniqueId> = LinkedList(),
    var others: HashMap<String, UniversalTotalContainer> = HashMap(),
    var othersRange: HashMap<String, MinMaxPriceTotal> = HashMap(), // другие с мин макс значениями
    val gender: MutableList<UniversalTotal> = LinkedList(), // пол
    val brands: MutableList<BrandTotal> = LinkedList(), // бренд
    val age: MutableList<UniversalTotal> = LinkedList(), // возраст
    val minDiscounts: MutableList<MinDiscountsTotal> = LinkedList(),//"мин скидка"
    val sizes: MutableList<UniversalTotal> = LinkedList(), // размер
    val categories: MutableList<CategoryTotal> = LinkedList(), // категория
    var priceRange: MinMaxPriceTotal? = null, // ценновый фильтр
    val stores: MutableList<StoreTotal> = LinkedList(),
    val onlineStores: MutableList<StoreTotal> = LinkedList(),
    val sites: MutableList<Site> = LinkedList()
): Parcelable {

    /**
     * Returns the count of the first site whose isDetskyMir() check passes. It returns 0 when no
     * site matches or when that site's count is null, via orZeroInt. Any later matching sites are
     * ignored.
     */
    fun getDetskyMirGoodsCount(): Int = sites.firstOrNull { it.isDetskyMir() }?.count.orZeroInt()

    /**
     * Works the same way as the method above, but with the isZoozavr() predicate.
     */
    fun getZoozavrGoodsCount(): Int = sites.firstOrNull { it.isZoozavr() }?.count.orZeroInt()

    /**
     * Compares all thirteen properties in declaration order. Lists compare element by element in
     * order, so the same items in a different order are unequal. The two maps compare by their
     * entries regardless of insertion order.
     */
    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is MainFilter -> false
            filtersSecond != other.filtersSecond -> false
            others != other.others -> false
            othersRange != other.othersRange -> false
            gender != other.gender -> false
            brands != other.brands -> false
            age != other.age -> false
            minDiscounts != other.minDiscounts -> false
            sizes != other.sizes -> false
            categories != other.categories -> false
            priceRange != other.priceRange -> false
            stores != other.stores -> false
            onlineStores != other.onlineStores -> false
            sites != other.sites -> false
            else -> true
        }
    }

    /**
     * Combines the same thirteen properties as equals, using the usual multiply-by-31 step, so
     * equal filters get equal hashes. A null priceRange contributes 0.
     */
    override fun hashCode(): Int {
        var result = filtersSecond.hashCode()
        result = 31 * result + others.hashCode()
        result = 31 * result + othersRange.hashCode()
        result = 31 * result + gender.hashCode()
        result = 31 * result + brands.hashCode()
        result = 31 * result + age.hashCode()
        result = 31 * result + minDiscounts.hashCode()
        result = 31 * result + sizes.hashCode()
        result = 31 * result + categories.hashCode()
        result = 31 * result + (priceRange?.hashCode() ?: 0)
        result = 31 * result + stores.hashCode()
        result = 31 * result + onlineStores.hashCode()
        result = 31 * result + sites.hashCode()
        return result
    }

    /**
     * Returning 0 declares that the parcel carries no file descriptors.
     */
    override fun describeContents() = 0

    override fun toString(): String {
        return "MainFilter(" +
                "filtersSecond=$filtersSecond, " +
                "others=$others, " +
                "othersRange=$othersRange, " +
                "gender=$gender, " +
                "brands=$brands, " +
                "age=$age, " +
                "minDiscounts=$minDiscounts, " +
                "sizes=$sizes, " +
                "categories=$categories, " +
                "priceRange=$priceRange, " +
                "stores=$stores, " +
                "onlineStores=$onlineStores, " +
                "sites=$sites" +
                ")"
    }


    // Each list is written as its size followed by its elements
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(filtersSecond.size)
            filtersSecond.forEach { value -> value.writeToParcel(dest, flags) }
            writeInt(others.size)
            // Each map entry is written as its key and then its value. HashMap iteration order is
            // unspecified, but the reader simply re-inserts each pair, so order does not matter
            // for maps.
            others.forEach { entry ->
                writeString(entry.key)
                entry.value.writeToParcel(dest, flags)
            }
            writeInt(othersRange.size)
            othersRange.forEach { entry ->
                writeString(entry.key)
                entry.value.writeToParcel(dest, flags)
            }
            writeInt(gender.size)
            gender.forEach { value -> value.writeToParcel(dest, flags) }
            writeInt(brands.size)
            brands.forEach { value -> value.writeToParcel(dest, flags) }
            writeInt(age.size)
            age.forEach { value -> value.writeToParcel(dest, flags) }
            writeInt(minDiscounts.size)
            minDiscounts.forEach { value -> value.writeToParcel(dest, flags) }
            writeInt(sizes.size)
            sizes.forEach { value -> value.writeToParcel(dest, flags) }
            writeInt(categories.size)
            categories.forEach { value -> value.writeToParcel(dest, flags) }
            // The local copy lets Kotlin smart-cast the mutable priceRange property to non-null
            // inside the else branch.
            val priceRange = priceRange
            if (priceRange == null) {
                // The 0 or 1 marker tells the reader whether a range object follows;
                // createFromParcel checks it with readInt() == 0.
                writeInt(0)
            } else {
                writeInt(1)
                priceRange.writeToParcel(dest, flags)
            }
            writeInt(stores.size)
            stores.forEach { value -> value.writeToParcel(dest, flags) }
            writeInt(onlineStores.size)
            onlineStores.forEach { value -> value.writeToParcel(dest, flags) }
            writeInt(sites.size)
            sites.forEach { value -> value.writeToParcel(dest, flags) }
        }
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR = object : Parcelable.Creator<MainFilter> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): MainFilter {
                with(parcel) {
                    // Kotlin evaluates these arguments in the order they are written, even though
                    // they are named. That order is what makes each readInt() pick up the matching
                    // size or marker written by writeToParcel.
                    return MainFilter(
                        filtersSecond = MutableList(readInt()) { FilterWithUniqueId.CREATOR.createFromParcel(this@with) },
                        others = HashMap<String?, UniversalTotalContainer>().apply {
                            // The range end is evaluated once, so readInt() here consumes exactly
                            // the entry count before any pairs are read.
                            for (i in 0 until readInt()) {
                                put(readString(), UniversalTotalContainer.CREATOR.createFromParcel(this@with))
                            }
                        } as HashMap<String, UniversalTotalContainer>,
                        othersRange = HashMap<String?, MinMaxPriceTotal>().apply {
                            for (i in 0 until readInt()) {
                                put(readString(), MinMaxPriceTotal.CREATOR.createFromParcel(this@with))
                            }
                        } as HashMap<String, MinMaxPriceTotal>,
                        gender = MutableList(readInt()) { UniversalTotal.CREATOR.createFromParcel(this@with) },
                        brands = MutableList(readInt()) { BrandTotal.CREATOR.createFromParcel(this@with) },
                        age = MutableList(readInt()) { UniversalTotal.CREATOR.createFromParcel(this@with) },
                        minDiscounts = MutableList(readInt()) { MinDiscountsTotal.CREATOR.createFromParcel(this@with) },
                        sizes = MutableList(readInt()) { UniversalTotal.CREATOR.createFromParcel(this@with) },
                        categories = MutableList(readInt()) { CategoryTotal.CREATOR.createFromParcel(this@with) },
                        priceRange = if (readInt() == 0) null else MinMaxPriceTotal.CREATOR.createFromParcel(this@with),
                        stores = MutableList(readInt()) { StoreTotal.CREATOR.createFromParcel(this@with) },
                        onlineStores = MutableList(readInt()) { StoreTotal.CREATOR.createFromParcel(this@with) },
                        sites = MutableList(readInt()) { Site.CREATOR.createFromParcel(this@with) }
                    )
                }
            }

            // Required by Parcelable.Creator; it returns an array of the requested size with every
            // slot null.
            override fun newArray(size: Int): Array<MainFilter?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Facet keys in this set permit a single selected value; at present it contains only the
         * minimum-discount key.
         */
        val onlyOneSelection = setOf(
            MINDISCOUNTS
        )
        const val CATEGORIES = "categories"
        const val ONLINE_STORES = "online_stores"
        const val SITES = "sites"
        const val AGE = "age"
        const val VENDORS = "vendors"
        const val COLLECTIONS = "collections"
        const val SEX = "sex"
        const val PRIORITY_STORES = "priority_stores"
        const val SIZES = "sizes"
        const val MINDISCOUNTS = "mindiscounts"
        /**
         * A dotted key kept separate from PRICE_SIMPLE; both exist as distinct constants.
         */
        const val PRICE = "price.price"
        const val PRICE_SIMPLE = "price"
        const val STORES = "stores"
        const val BRANDS = "brands"
    }
}
