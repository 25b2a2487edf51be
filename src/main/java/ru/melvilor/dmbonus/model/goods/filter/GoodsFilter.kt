/*
 * Holds the full state of one goods-list query as a mutable Parcelable: category and promo
 * context, search, selected facet values, numeric ranges, store selections and sort. The delivery
 * choice comes in through applyDeliveryFilters and applySortQualifier, which rewrite the priority
 * and temporary store sets and the sort qualifier. The clear methods reset groups of selections,
 * and the size getters and has/is checks sum the selections up. deepCopy builds a snapshot with
 * its own collections, so a copy can be edited without reaching the original. writeToParcel and
 * CREATOR must handle the fields in exactly the same order, with each collection's count written
 * before its items.
 */
package ru.melvilor.dmbonus.model.goods.filter

import android.os.Parcel
import android.os.Parcelable
import java.util.concurrent.ConcurrentHashMap
import ru.melvilor.dmbonus.domain.legacy.model.goods.filter.FilterKeyId
import ru.melvilor.dmbonus.domain.legacy.model.goods.filter.FilterKeyIdWithType
import ru.melvilor.dmbonus.domain.legacy.model.goods.filter.MinDiscountsTotal
import ru.melvilor.dmbonus.domain.legacy.model.goods.filter.filterSecond.ShortcutValue
import ru.melvilor.dmbonus.domain.usersapi.filter.model.DeliveryFiltersModel
import ru.melvilor.dmbonus.utils.AppConfig
import ru.melvilor.dmbonus.utils.isZooFlavor

/**
 * Defaults are computed once, at construction. shopType is ZOOZAVR when
 * isZooFlavor(AppConfig.defaultDomain) holds and DETSKY_MIR otherwise. useBrandName reads
 * initialBrandId and initialCategoryAlias, which are declared earlier in the parameter list. For
 * example, brand "12" with alias null or blank gives true, and brand "12" with alias "toys" gives
 * false. Changing those fields later does not update it. As a data class, equals, hashCode and
 * copy() cover only the constructor parameters, and copy() shares the same mutable collections, so
 * deepCopy is the way to get an independent copy.
 */
data class GoodsFilter(
    var categoryAlias: String? = null,
    var categoryId: String? = null,
    var categoryName: String? = null,
    var categorySite: String? = null,
    var promo: Boolean = false,
    var isSale: String? = null,
    var filterOne: Boolean = false,
    var isDeepDiscount: Boolean = false,
    var filtersSelected: LinkedHashSet<FilterKeyIdWithType> = LinkedHashSet(),
    val filtersItemsExpanded: MutableSet<String> = LinkedHashSet(),
    @Deprecated("Флаг относится к состоянию 1 экрана, а не к выбранным фильтрам")
    var filtersExpanded: Boolean = false,
    var filtersRangesSelected: HashMap<String, Pair<Float, Float>> = HashMap(),
    var filtersRangesOneSilent: HashMap<String, Pair<Float, Float>> = HashMap(),
    var filtersRangesSilent: HashMap<String, Pair<Float, Float>> = HashMap(),
    var filtersRangesShortcutSelected: MutableSet<ShortcutValue> = LinkedHashSet(),
    var filtersOneSelected: LinkedHashSet<FilterKeyIdWithType> = LinkedHashSet(),
    var filtersRangesOneSelected: HashMap<String, Pair<Float, Float>> = HashMap(),
    var filtersRangesOneShortcutSelected: MutableSet<ShortcutValue> = LinkedHashSet(),
    /**
     * Идентификаторы товаров
     */
    val goodsIds: String? = null,
    /**
     * Топ магазинов
     */
    val priorityStoresSelected: MutableSet<FilterKeyId> = ConcurrentHashMap.newKeySet(),
    /**
     * Магазины
     *
     * Тут указываются текущие выбранные магазины в фильтре "Магазины"
     */
    val storesSelected: MutableSet<FilterKeyId> = LinkedHashSet(),
    /**
     * "Интернет-магазин" из фильтра
     */
    val goodsOnlineStoresSelected: MutableSet<FilterKeyId> = LinkedHashSet(),
    val tempStoresSelected: MutableSet<FilterKeyId> = LinkedHashSet(),
    val barCode: String? = null,
    var categoryDefaultSort: GoodsSortType? = null,
    var goodsSortType: GoodsSortType? = null,
    var goodsSortTypeQualifier: GoodsSortType.Qualifier? = null,
    var search: String? = null,

    var initialCategoryAlias: String? = null,
    var initialBrandId: String? = null,
    var initialVendorId: String? = null,
    var initialCollectionId: String? = null,
    var initialCollectionName: String? = null,
    val initialSearches: HashMap<String, String> = HashMap(),
    var initialShopType: ShopType? = null,

    var shopType: ShopType = if (isZooFlavor(AppConfig.defaultDomain)) ShopType.ZOOZAVR else ShopType.DETSKY_MIR,
    var useBrandName: Boolean = initialBrandId != null && initialCategoryAlias.isNullOrBlank(),
    var usePromoName: Boolean = false,
    var isPromoFromPageConstructor: Boolean = false,
    var isSpecifyCategory: Boolean = false,
    var isSearchAllClicked: Boolean = false,
    var pageName: String? = null,
    var isTagCategory: Boolean? = null,
    val isProductsFromAllSelected: Boolean = false,
    var isRootCategoryUndefined: Boolean = false,
    /** The filter screen's (v1) selected values and ranges, keyed by their filter ids. */
    val tagsSelected: MutableSet<FilterKeyId> = LinkedHashSet(),
    val rangesSelected: HashMap<FilterKeyId, Pair<Float?, Float?>> = HashMap(),
    /** The pet type whose goods a pet screen's filter opens (the pet birthday's sections). */
    var petType: String? = null,
) : Parcelable {

    // Counts filter groups, not values: online stores and filtersSelected each add their number of
    // distinct valueKeys, and each range key adds one. Example: two brand values plus one colour
    // value add 2, one online store adds 1 and one price range adds 1, so the total is 4.
    val filterGroupSize get() = goodsOnlineStoresSelected
        .map { it.valueKey }.toSet().size +
            filtersSelected.map { it.valueKey }.toSet().size +
            filtersRangesSelected.size

    // Counts every selected value separately. With the same example, this gives 3 + 1 + 1 = 5.
    val goodsSize get() = goodsOnlineStoresSelected.size +
            filtersSelected.size +
            filtersRangesSelected.size

    // Groups only filtersSelected by key; online stores count one by one. Two online stores under
    // the same key therefore add 2 here but only 1 to filterGroupSize.
    val goodsSizeByCategory get() = filtersSelected.groupBy { it.valueKey }.size +
            filtersRangesSelected.keys.size + goodsOnlineStoresSelected.size

    // priorityStoresSelected is a concurrent key set with no defined iteration order. The order of
    // these ids is therefore not stable.
    // The number of stores selected in the "Магазины" filter.
    val shopsSize get() = storesSelected.size

    /** The filter screen's (v1) values shown opened up to their sub-values; not kept in the parcel. */
    val expandedTags: MutableSet<FilterKeyId> = LinkedHashSet()

    // For entries added by applyDeliveryFilters, these are the bare shop ids, without the
    // "priority_stores:" prefix of uniqueId.
    val priorityStoresIds: List<String> get() = priorityStoresSelected.map { it.valueId }

    // Recomputed on every read, unlike useBrandName, which is fixed at construction. For example,
    // collection "5" with a blank initialCategoryAlias gives true.
    val useCollectionName: Boolean get() = initialCollectionId != null && initialCategoryAlias.isNullOrBlank()

    /**
     * Заполняет приоритетные магазины по выбранному способу доставки и онлайн-магазинам;
     * при [andFilterIt] они же попадают во временный фильтр магазинов
     */
    fun applyDeliveryFilters(
        deliveryFiltersModel: DeliveryFiltersModel,
        onlineShopsIds: List<String>,
        andFilterIt: Boolean
    ) {
        // Both sets are emptied first, so stores from an earlier delivery choice never linger,
        // even when the new selection is NONE. The temporary set is emptied even when andFilterIt
        // is false.
        clearPrioritySores()
        clearTempStoresSelected()
        when (deliveryFiltersModel.selection) {
            // Takes the chosen shop id, if present, followed by the online shop ids. Each id
            // becomes a priority entry "priority_stores:<id>" and, only when andFilterIt is true,
            // a store entry "stores:<id>". Example: shop "7" and online ["100"] give
            // priority_stores:7 and priority_stores:100.
            DeliveryFiltersModel.Selection.SHOP -> {
                (listOfNotNull(deliveryFiltersModel.shopModel?.id) + onlineShopsIds).forEach { id ->
                    priorityStoresSelected.add(FilterKeyId("priority_stores:$id", "priority_stores", id))
                    if (andFilterIt) {
                        tempStoresSelected.add(FilterKeyId("stores:$id", "stores", id))
                    }
                }
            }
            DeliveryFiltersModel.Selection.COURIER_ADDRESS -> {
                // If userAddressStores is null, the safe-call chain stops here, so the online shop
                // ids are not added either. A store with a null id is mapped to an empty string
                // instead of being dropped, unlike the listOfNotNull used for SHOP and POS.
                deliveryFiltersModel.userAddressStores
                    ?.map { it.id ?: "" }
                    ?.plus(onlineShopsIds)
                    ?.forEach { id ->
                        priorityStoresSelected.add(FilterKeyId("priority_stores:$id", "priority_stores", id))
                        if (andFilterIt) {
                            tempStoresSelected.add(FilterKeyId("stores:$id", "stores", id))
                        }
                    }
            }
            // Same as SHOP, but takes the id of the selected posModel.
            DeliveryFiltersModel.Selection.POS -> {
                (listOfNotNull(deliveryFiltersModel.posModel?.id) + onlineShopsIds).forEach { id ->
                    priorityStoresSelected.add(FilterKeyId("priority_stores:$id", "priority_stores", id))
                    if (andFilterIt) {
                        tempStoresSelected.add(FilterKeyId("stores:$id", "stores", id))
                    }
                }
            }
            // With NONE, both sets stay empty after the clearing above.
            DeliveryFiltersModel.Selection.NONE -> Unit
        }
    }

    // Sets only the sort qualifier and leaves the store sets alone. The when is used as an
    // expression, so it must cover every Selection value to compile.
    fun applySortQualifier(deliveryFiltersModel: DeliveryFiltersModel) {
        goodsSortTypeQualifier = when (deliveryFiltersModel.selection) {
            DeliveryFiltersModel.Selection.SHOP -> GoodsSortType.Qualifier.FORINSTORE
            DeliveryFiltersModel.Selection.COURIER_ADDRESS -> GoodsSortType.Qualifier.FORCOURIER
            DeliveryFiltersModel.Selection.POS -> GoodsSortType.Qualifier.STORESAVAILABILITY
            DeliveryFiltersModel.Selection.NONE -> GoodsSortType.Qualifier.REGULAR
        }
    }

    // Only the initial searches are reset; all other selections survive a change of shop type.
    fun clearAfterChangingShopType() {
        initialSearches.clear()
    }

    // Clears only the store-related sets. goodsOnlineStoresSelected is also cleared by clearGoods.
    fun clearFacets() {
        priorityStoresSelected.clear()
        storesSelected.clear()
        goodsOnlineStoresSelected.clear()
        tempStoresSelected.clear()
    }

    // Leaves the silent ranges, the expanded items, the priority, regular and temporary store
    // sets, and the sort untouched, but does include the v1 tags and ranges.
    fun clearGoods() {
        filtersSelected.clear()
        filtersOneSelected.clear()
        filtersRangesSelected.clear()
        filtersRangesShortcutSelected.clear()
        filtersRangesOneShortcutSelected.clear()
        filtersRangesOneSelected.clear()
        goodsOnlineStoresSelected.clear()
        initialSearches.clear()
        tagsSelected.clear()
        rangesSelected.clear()
    }

    fun clearPrioritySores() {
        priorityStoresSelected.clear()
    }

    fun clearTempStoresSelected() {
        tempStoresSelected.clear()
    }

    // Each collection is rebuilt as a new instance, so adding to or removing from the copy never
    // touches the original. The elements themselves are the same object references.
    // priorityStoresSelected is rebuilt as a concurrent key set. Several sets go into HashSet, so
    // their iteration order in the copy can differ from the original's insertion order.
    // expandedTags is not a constructor parameter, so it starts empty in the copy.
    fun deepCopy(): GoodsFilter = GoodsFilter(
        categoryAlias = categoryAlias,
        categoryId = categoryId,
        categoryName = categoryName,
        categorySite = categorySite,
        promo = promo,
        isSale = isSale,
        filterOne = filterOne,
        usePromoName = usePromoName,
        useBrandName = useBrandName,
        filtersItemsExpanded = HashSet(filtersItemsExpanded),
        filtersExpanded = filtersExpanded,
        filtersRangesSelected = HashMap(filtersRangesSelected),
        filtersRangesOneSilent = HashMap(filtersRangesOneSilent),
        filtersRangesSilent = HashMap(filtersRangesSilent),
        filtersRangesShortcutSelected = HashSet(filtersRangesShortcutSelected),
        filtersRangesOneShortcutSelected = HashSet(filtersRangesOneShortcutSelected),
        filtersSelected = LinkedHashSet(filtersSelected),
        filtersOneSelected = LinkedHashSet(filtersOneSelected),
        filtersRangesOneSelected = HashMap(filtersRangesOneSelected),
        priorityStoresSelected = ConcurrentHashMap.newKeySet<FilterKeyId>().apply { addAll(priorityStoresSelected) },
        storesSelected = HashSet(storesSelected),
        goodsOnlineStoresSelected = HashSet(goodsOnlineStoresSelected),
        tempStoresSelected = HashSet(tempStoresSelected),
        barCode = barCode,
        categoryDefaultSort = categoryDefaultSort,
        goodsSortType = goodsSortType,
        goodsSortTypeQualifier = goodsSortTypeQualifier,
        initialBrandId = initialBrandId,
        initialCategoryAlias = initialCategoryAlias,
        initialSearches = HashMap(initialSearches),
        search = search,
        initialCollectionId = initialCollectionId,
        initialCollectionName = initialCollectionName,
        shopType = shopType,
        initialShopType = initialShopType,
        goodsIds = goodsIds,
        isDeepDiscount = isDeepDiscount,
        isPromoFromPageConstructor = isPromoFromPageConstructor,
        isSpecifyCategory = isSpecifyCategory,
        isSearchAllClicked = isSearchAllClicked,
        pageName = pageName,
        isTagCategory = isTagCategory,
        initialVendorId = initialVendorId,
        isProductsFromAllSelected = isProductsFromAllSelected,
        isRootCategoryUndefined = isRootCategoryUndefined,
        petType = petType,
        tagsSelected = LinkedHashSet(tagsSelected),
        rangesSelected = HashMap(rangesSelected)
    )

    // Counts the selected values whose valueKey equals filterId. Returns 0 when there are none.
    fun getFilterSelectedCount(filterId: String): Int = filtersSelected.filter { it.valueKey == filterId }.size

    // filtersSelected keeps insertion order, so this returns the earliest-added value for the key,
    // or null.
    fun getFilterSingleSelected(filterId: String): FilterKeyIdWithType? =
        filtersSelected.firstOrNull { it.valueKey == filterId }

    // Looks at the main selections and the v1 tags and ranges. The "One", shortcut and silent
    // collections and the store sets other than online stores are not checked.
    fun hasGoodsFilter(): Boolean = goodsOnlineStoresSelected.isNotEmpty() ||
            filtersSelected.isNotEmpty() ||
            filtersRangesSelected.isNotEmpty() ||
            tagsSelected.isNotEmpty() || rangesSelected.isNotEmpty()

    // True when applyDeliveryFilters or another caller has added any priority store.
    fun hasPriorityStores(): Boolean = priorityStoresSelected.isNotEmpty()

    fun hasShopsFilter(): Boolean = storesSelected.isNotEmpty()

    // A sort counts only when one is set and it differs from the category's default. A null
    // goodsSortType gives false even when a default exists.
    fun hasSort(): Boolean {
        val sortType = goodsSortType
        return sortType != null && sortType != categoryDefaultSort
    }

    // tempStoresSelected is not part of this check.
    fun isAnyFilterApplied(): Boolean = hasGoodsFilter() || hasShopsFilter() || hasPriorityStores()

    // Unlike isAnyFilterApplied, this includes tempStoresSelected but ignores the v1 tags and
    // ranges. With only a temporary store selected, isAnyFilterApplied and isClearFilter are both
    // false.
    fun isClearFilter(): Boolean = filtersSelected.isEmpty() &&
            filtersRangesSelected.isEmpty() &&
            priorityStoresSelected.isEmpty() &&
            storesSelected.isEmpty() &&
            goodsOnlineStoresSelected.isEmpty() &&
            tempStoresSelected.isEmpty()

    companion object {

        // Reads the fields in exactly the order writeToParcel writes them; any field added,
        // removed or reordered on one side must be mirrored on the other.
        @JvmField val CREATOR: Parcelable.Creator<GoodsFilter> = object : Parcelable.Creator<GoodsFilter> {
            override fun createFromParcel(source: Parcel): GoodsFilter = GoodsFilter(
                categoryAlias = source.readString(),
                categoryId = source.readString(),
                categoryName = source.readString(),
                categorySite = source.readString(),
                promo = source.readInt() != 0,
                isSale = source.readString(),
                filterOne = source.readInt() != 0,
                isDeepDiscount = source.readInt() != 0,
                filtersSelected = LinkedHashSet<FilterKeyIdWithType>()
                    .apply {
                        // Reads the count first, then that many items. A null item makes !! throw
                        // NullPointerException and the read stops.
                        repeat(source.readInt()) {
                            add(source.readParcelable(GoodsFilter::class.java.classLoader)!!)
                        }
                    },
                filtersItemsExpanded = LinkedHashSet<String>()
                    .apply {
                        repeat(source.readInt()) {
                            // Strings are read back in the order they were written; duplicates
                            // collapse in the set.
                            add(source.readString()!!)
                        }
                    },
                filtersExpanded = source.readInt() != 0,
                filtersRangesSelected = HashMap<String, Pair<Float, Float>>()
                    .apply {
                        repeat(source.readInt()) {
                            // kotlin.Pair is Serializable. The as? cast checks only that the value
                            // is a Pair, not that it holds Floats, and a value that is not a Pair
                            // fails at !! with NullPointerException.
                            put(source.readString()!!, (source.readSerializable() as? Pair<Float, Float>)!!)
                        }
                    },
                filtersRangesOneSilent = HashMap<String, Pair<Float, Float>>()
                    .apply {
                        repeat(source.readInt()) {
                            put(source.readString()!!, (source.readSerializable() as? Pair<Float, Float>)!!)
                        }
                    },
                filtersRangesSilent = HashMap<String, Pair<Float, Float>>()
                    .apply {
                        repeat(source.readInt()) {
                            put(source.readString()!!, (source.readSerializable() as? Pair<Float, Float>)!!)
                        }
                    },
                filtersRangesShortcutSelected = LinkedHashSet<ShortcutValue>()
                    .apply {
                        repeat(source.readInt()) {
                            add(source.readParcelable(GoodsFilter::class.java.classLoader)!!)
                        }
                    },
                filtersOneSelected = LinkedHashSet<FilterKeyIdWithType>()
                    .apply {
                        repeat(source.readInt()) {
                            add(source.readParcelable(GoodsFilter::class.java.classLoader)!!)
                        }
                    },
                filtersRangesOneSelected = HashMap<String, Pair<Float, Float>>()
                    .apply {
                        repeat(source.readInt()) {
                            put(source.readString()!!, (source.readSerializable() as? Pair<Float, Float>)!!)
                        }
                    },
                filtersRangesOneShortcutSelected = LinkedHashSet<ShortcutValue>()
                    .apply {
                        repeat(source.readInt()) {
                            add(source.readParcelable(GoodsFilter::class.java.classLoader)!!)
                        }
                    },
                /**
                 * Идентификаторы товаров
                 */
                goodsIds = source.readString(),
                /**
                 * Топ магазинов
                 */
                priorityStoresSelected = LinkedHashSet<FilterKeyId>()
                    .apply {
                        repeat(source.readInt()) {
                            add(source.readParcelable(GoodsFilter::class.java.classLoader)!!)
                        }
                    },
                /**
                 * Магазины
                 */
                storesSelected = LinkedHashSet<FilterKeyId>()
                    .apply {
                        repeat(source.readInt()) {
                            add(source.readParcelable(GoodsFilter::class.java.classLoader)!!)
                        }
                    },
                goodsOnlineStoresSelected = LinkedHashSet<FilterKeyId>()
                    .apply {
                        repeat(source.readInt()) {
                            add(source.readParcelable(GoodsFilter::class.java.classLoader)!!)
                        }
                    },
                tempStoresSelected = LinkedHashSet<FilterKeyId>()
                    .apply {
                        repeat(source.readInt()) {
                            add(source.readParcelable(GoodsFilter::class.java.classLoader)!!)
                        }
                    },
                barCode = source.readString(),
                categoryDefaultSort = GoodsSortTypeParceler.create(source),
                goodsSortType = GoodsSortTypeParceler.create(source),
                goodsSortTypeQualifier = source.readInt()
                    .let {
                        // A marker of 0 means null. Otherwise the enum name follows, and valueOf
                        // throws IllegalArgumentException if the name is unknown.
                        if (it ==0) null
                        else GoodsSortType.Qualifier.valueOf(source.readString()!!)
                    },
                search = source.readString(),
                initialCategoryAlias = source.readString(),
                initialBrandId = source.readString(),
                initialVendorId = source.readString(),
                initialCollectionId = source.readString(),
                initialCollectionName = source.readString(),
                initialSearches = HashMap<String, String>()
                    .apply {
                        // Each entry is read as a key string followed by a value string, so the
                        // pair order must match the writer.
                        repeat(source.readInt()) {
                            put(source.readString()!!, source.readString()!!)
                        }
                    },
                initialShopType = source.readInt()
                    .let { if (it == 0) null else ShopType.valueOf(source.readString()!!) },
                shopType = ShopType.valueOf(source.readString()!!),
                useBrandName = source.readInt() != 0,
                usePromoName = source.readInt() != 0,
                isPromoFromPageConstructor = source.readInt() != 0,
                isSpecifyCategory = source.readInt() != 0,
                isSearchAllClicked = source.readInt() != 0,
                pageName = source.readString(),
                isTagCategory = source.readInt()
                    .let { if (it == 0) null else source.readInt() != 0 },
                isProductsFromAllSelected = source.readInt() != 0,
                isRootCategoryUndefined = source.readInt() != 0,
                tagsSelected = LinkedHashSet<FilterKeyId>().apply {
                    // tagsSelected is read right after isRootCategoryUndefined, matching the end
                    // of writeToParcel.
                    repeat(source.readInt()) { add(source.readParcelable(GoodsFilter::class.java.classLoader)!!) }
                },
                rangesSelected = HashMap<FilterKeyId, Pair<Float?, Float?>>().apply {
                    // Each entry is a parcelable key followed by a serialized pair. Unlike the
                    // other range maps, the pair may hold null ends and the value is not
                    // !!-checked.
                    repeat(source.readInt()) {
                        @Suppress("UNCHECKED_CAST")
                        put(source.readParcelable(GoodsFilter::class.java.classLoader)!!, source.readSerializable() as Pair<Float?, Float?>)
                    }
                }
            )

            // Returns an array of nulls, as Parcelable.Creator expects.
            override fun newArray(size: Int): Array<GoodsFilter?> = arrayOfNulls(size)
        }

        val notSortedFilters = listOf("sizes")

        // Builds the same key:value id form used elsewhere. For example, perc 30 gives uniqueId
        // "mindiscounts:30", key "mindiscounts" and value id "30".
        fun getMinDiscountsFilterKeyId(min: MinDiscountsTotal.Min): FilterKeyIdWithType {
            // The key is built from the percentage alone, so two Min values with the same perc
            // give equal ids.
            return FilterKeyIdWithType(
                uniqueId = "mindiscounts:${min.perc}",
                valueKey = "mindiscounts",
                valueId = min.perc.toString(),
                filterType = FilterType.SINGLE.value
            )
        }
    }

    // Returns 0 because no file descriptors are written into the parcel.
    override fun describeContents(): Int = 0

    // Writes the fields in the fixed order that CREATOR reads them. The value of flags is passed
    // on unchanged to every nested writeParcelable.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(categoryAlias)
            writeString(categoryId)
            writeString(categoryName)
            writeString(categorySite)
            // Booleans are written as 1 or 0 and read back as != 0.
            writeInt(if (promo) 1 else 0)
            writeString(isSale)
            writeInt(if (filterOne) 1 else 0)
            writeInt(if (isDeepDiscount) 1 else 0)
            // The count goes before the items so the reader knows how many items to read.
            writeInt(filtersSelected.size)
            filtersSelected.forEach { writeParcelable(it, flags) }
            writeInt(filtersItemsExpanded.size)
            filtersItemsExpanded.forEach { writeString(it) }
            writeInt(if (filtersExpanded) 1 else 0)
            writeInt(filtersRangesSelected.size)
            filtersRangesSelected.forEach {
                writeString(it.key)
                // The range pair is written with Java serialization and read back with
                // readSerializable.
                writeSerializable(it.value)
            }
            writeInt(filtersRangesOneSilent.size)
            filtersRangesOneSilent.forEach {
                writeString(it.key)
                writeSerializable(it.value)
            }
            writeInt(filtersRangesSilent.size)
            filtersRangesSilent.forEach {
                writeString(it.key)
                writeSerializable(it.value)
            }
            writeInt(filtersRangesShortcutSelected.size)
            filtersRangesShortcutSelected.forEach { writeParcelable(it, flags) }
            writeInt(filtersOneSelected.size)
            filtersOneSelected.forEach { writeParcelable(it, flags) }
            writeInt(filtersRangesOneSelected.size)
            filtersRangesOneSelected.forEach {
                writeString(it.key)
                writeSerializable(it.value)
            }
            writeInt(filtersRangesOneShortcutSelected.size)
            filtersRangesOneShortcutSelected.forEach { writeParcelable(it, flags) }
            /**
             * Идентификаторы товаров
             */
            writeString(goodsIds)
            /**
             * Топ магазинов
             */
            writeInt(priorityStoresSelected.size)
            // The priority count and items are written from the same set in one pass, so the count
            // matches the items.
            priorityStoresSelected.forEach { writeParcelable(it, flags) }
            /**
             * Магазины
             */
            writeInt(storesSelected.size)
            storesSelected.forEach { writeParcelable(it, flags) }

            writeInt(goodsOnlineStoresSelected.size)
            goodsOnlineStoresSelected.forEach { writeParcelable(it, flags) }

            writeInt(tempStoresSelected.size)
            tempStoresSelected.forEach { writeParcelable(it, flags) }
            writeString(barCode)
            // Both sort types go through GoodsSortTypeParceler, which can take a null value. They
            // must stay in this order, default first, to match the two create calls.
            with(GoodsSortTypeParceler) {
                categoryDefaultSort.write(dest, flags)
                goodsSortType.write(dest, flags)
            }
            // A null qualifier writes only 0; otherwise it writes 1 followed by the enum name.
            goodsSortTypeQualifier
                .let {
                    if (it == null) {
                        writeInt(0)
                    } else {
                        writeInt(1)
                        writeString(it.name)
                    }
                }
            writeString(search)

            writeString(initialCategoryAlias)
            writeString(initialBrandId)
            writeString(initialVendorId)
            writeString(initialCollectionId)
            writeString(initialCollectionName)
            writeInt(initialSearches.size)
            // Each entry is written as a key then a value, and both are read back with readString.
            initialSearches.forEach {
                writeString(it.key)
                writeString(it.value)
            }

            // Same 0 or 1 marker scheme as the qualifier, so a null initialShopType takes a single
            // int.
            initialShopType
                .let {
                    if (it == null) {
                        writeInt(0)
                    } else {
                        writeInt(1)
                        writeString(it.name)
                    }
                }
            // shopType is never null, so its name is written with no marker and read back directly
            // with valueOf.
            writeString(shopType.name)
            writeInt(if (useBrandName) 1 else 0)
            writeInt(if (usePromoName) 1 else 0)
            writeInt(if (isPromoFromPageConstructor) 1 else 0)
            writeInt(if (isSpecifyCategory) 1 else 0)
            writeInt(if (isSearchAllClicked) 1 else 0)
            writeString(pageName)
            // Three states fit into at most two ints: null writes 0, false writes 1 then 0, and
            // true writes 1 then 1.
            isTagCategory
                .let {
                    if (it == null) {
                        writeInt(0)
                    } else {
                        writeInt(1)
                        writeInt(if(it) 1 else 0)
                    }
                }
            writeInt(if (isProductsFromAllSelected) 1 else 0)
            writeInt(if (isRootCategoryUndefined) 1 else 0)
            writeInt(tagsSelected.size)
            tagsSelected.forEach { writeParcelable(it, flags) }
            // Keys are parcelables, not strings, so the reader uses readParcelable for each key
            // before the serialized pair.
            writeInt(rangesSelected.size)
            rangesSelected.forEach {
                writeParcelable(it.key, flags)
                writeSerializable(it.value)
            }
        }
    }
}
