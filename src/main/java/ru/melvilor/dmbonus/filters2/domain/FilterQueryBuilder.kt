/*
 * Builds the text sent with a goods search request and its sort parameter from a GoodsFilter,
 * feature flags, build type and saved address data. buildFullQuery writes segments in the form
 * "key:value;" in a fixed order; one later step reads the text already built to avoid writing a
 * category id twice. buildQuery picks the shop-type value for a search, and buildCountQuery joins
 * a delivery or availability prefix to a sort key. The methods share only the injected
 * collaborators and the flags, so they can be called in any order.
 */
package ru.melvilor.dmbonus.filters2.domain

import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.catalog.presentation.deepdiscount.FloatUtils
import ru.melvilor.dmbonus.ext.orZero
import ru.melvilor.dmbonus.category.core.domain.CheckRootCategoryInteractor
import ru.melvilor.dmbonus.domain.legacy.model.goods.filter.FilterKeyIdWithType
import ru.melvilor.dmbonus.domain.requiredaddress.RequiredAddressFormatter
import ru.melvilor.dmbonus.domain.requiredaddress.RequiredAddressInteractor
import ru.melvilor.dmbonus.domain.usersapi.favorites.model.RequiredAddressDataModel
import ru.melvilor.dmbonus.domain.usersapi.favorites.model.RequiredAddressType
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag
import ru.melvilor.dmbonus.filters.api.FilterQueryBuilder as FilterQueryBuilderApi
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilter
import ru.melvilor.dmbonus.model.goods.filter.GoodsSortType
import ru.melvilor.dmbonus.model.goods.filter.ShopType
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.utils.AppConfig
import ru.melvilor.dmbonus.utils.BuildConfigChecks.isZooBuild

class FilterQueryBuilder(
    val feature: FeatureFlagManager,
    private val checkRootCategoryInteractor: CheckRootCategoryInteractor,
    private val getRequiredAddressProductsFilterInteractor: RequiredAddressFormatter,
    private val requiredAddressInteractor: RequiredAddressInteractor,
    private val dmPreferences: AppPreferences,
    private val buildConfigProvider: BuildConfigProvider
) : FilterQueryBuilderApi {

    /**
     * Each flag is read through .value where it is used, so its value matters only at the time of
     * that call.
     */
    private val autoSearchTypeEnabled = feature.lazyBooleanFlag(FeatureFlag.AutoSearchType)
    private val detectumSearchEnabled = feature.lazyBooleanFlag(FeatureFlag.DetectumSearch)
    private val requiredAddressThirdStageEnabled = feature.lazyBooleanFlag(FeatureFlag.RequiredAddressThirdStage)
    private val optionalRequiredAddressEnabled = feature.lazyBooleanFlag(FeatureFlag.OptionalRequiredAddress)
    /**
     * Used for both the null sort type and POPULARITY_DESC, so those two give the same sort text.
     */
    private val defaultSortName: String by lazy { "popularity" }
    private val showVendorEnabled = feature.lazyBooleanFlag(FeatureFlag.ShowVendor)

    /**
     * Returns null only when search is null; a blank but non-null search still gets the filter's
     * shop value. Example: in a non-zoo build with the flag on, search "milk", shopType DETSKY_MIR
     * and initialShopType null, the result is "auto".
     */
    override fun buildQuery(search: String?, filter: GoodsFilter): String? {
        return if (autoSearchTypeEnabled.value && !search.isNullOrBlank()) {
            if (isZooBuild(buildConfigProvider)) {
                // Both branches give the filter's own shop value, so in a zoo build the shop type
                // alone decides the result.
                if (filter.shopType == ShopType.ZOOZAVR) ShopType.ZOOZAVR.valueForSearch else filter.shopType.valueForSearch
            } else {
                if (filter.shopType == ShopType.DETSKY_MIR) {
                    // "auto" is used when the shop type was never switched away from the initial
                    // one.
                    if (filter.initialShopType == null || filter.shopType == filter.initialShopType) {
                        "auto"
                    } else {
                        filter.shopType.valueForSearch
                    }
                } else {
                    // A search that started in the ZOOZAVR shop and now has another shop type also
                    // goes out as "auto".
                    if (filter.initialShopType == ShopType.ZOOZAVR) {
                        "auto"
                    } else {
                        filter.shopType.valueForSearch
                    }
                }
            }
        } else {
            if (search == null) null
            else filter.shopType.valueForSearch
        }
    }

    override fun buildFullQuery(
        regionIso: String,
        filter: GoodsFilter,
        forceInitialAlias: Boolean,
        detectumQuery: String?,
        userSegment: String?,
        categoryAliases: List<String>?,
        requiredAddressDataModel: RequiredAddressDataModel?,
        filterByCategory: Boolean,
        autoFilter: Boolean,
        useToggleFilter: Boolean,
        minDiscount: Int?
    ): String {
        return StringBuilder().apply {
            // The region is always the first segment. Every segment ends with ";" and none is
            // escaped, so values are written exactly as given.
            append("withregion").append(":").append(regionIso).append(";")

            if (filterByCategory) {
                append("filterByCategory")
                append(";")
            }

            if (autoFilter) {
                append("autoFilter")
                append(";")
            }

            filter.barCode?.apply {
                append("bar_codes")
                append(":")
                append(this)
                append(";")
            }

            // A non-empty categoryAliases list takes priority over every single-category branch
            // below.
            if (categoryAliases.isNullOrEmpty().not()) {
                // multi category
                categoryAliases?.run {
                    if (isNotEmpty()) {
                        append("categories[].alias")
                        append(":")
                        // All items but the last are written with a trailing comma, and then the
                        // last is written alone. Example: ["a","b","c"] gives
                        // "categories[].alias:a,b,c;".
                        forEachIndexed { index: Int, s: String ->
                            if (index < size - 1) append(s + ",")
                        }
                        append(this.last())
                        append(";")
                    }
                }
            } else if ((filter.categoryAlias == "zoozavr" &&
                        (filter.promo || filter.search.isNullOrBlank().not())
                        ) &&
                (filter.shopType == ShopType.ZOOZAVR) &&
                filter.barCode == null
            ) {
                // Set root category for search
                append("categories[].alias")
                append(":")
                append("zoozavr")
                append(";")
            } else if (filter.shopType == ShopType.ZOOZAVR && filter.categoryId != null && !filter.search.isNullOrBlank()) {
                // Set category id for search
                append("categories[].id")
                append(":")
                append(filter.categoryId)
                append(";")

                // In the ZOOZAVR search branch the id is written first, then the alias if there is
                // one, chosen by appendCategoryAlias.
                if (filter.categoryAlias != null) {
                    appendCategoryAlias(filter, forceInitialAlias)
                }
            } else {
                // An alias segment is written when either the current alias or the initial alias
                // is non-blank; appendCategoryAlias then decides which one goes out.
                if (filter.categoryAlias.isNullOrBlank()) {
                    if (!filter.initialCategoryAlias.isNullOrBlank()) {
                        appendCategoryAlias(filter, forceInitialAlias)
                    }
                } else {
                    appendCategoryAlias(filter, forceInitialAlias)
                }
            }

            // The contains check stops a second id when the ZOOZAVR search branch has already
            // written one. Beyond that, the id is added only for a non-root category that is also
            // in promo, page-constructor promo, specify-category or deep-discount mode.
            if (!filter.categoryId.isNullOrBlank() &&
                !contains("categories[].id:") &&
                !checkRootCategoryInteractor.checkRootCategory(filter.categoryAlias, filter) &&
                (filter.promo || filter.isPromoFromPageConstructor || filter.isSpecifyCategory || filter.isDeepDiscount)
            ) {
                filter.categoryId?.apply {
                    append("categories[].id")
                    append(":")
                    append(this)
                    append(";")
                }
            }

            // Written only when true, so this segment is always "promo:true;".
            if (filter.promo) {
                append("promo")
                append(":")
                append(filter.promo)
                append(";")
            }

            minDiscount?.apply {
                append("mindiscounts").append(":").append(this).append(";")
            }

            val site: String? = filter.categorySite
            // Zoo builds always send a site. A categorySite of "dm" or "melvilor" maps to the DM
            // brand code, and any other value, null included, maps to ZOO.
            if (isZooBuild(buildConfigProvider)) {
                append("site")
                append(":")
                append(
                    if (site != "dm" && site != "melvilor") AppConfig.BrandCode.ZOO.value else AppConfig.BrandCode.DM.value
                )
                append(";")
            }

            // The detectum driver is requested only when the flag is on and the query has text.
            if (detectumSearchEnabled.value && detectumQuery != null && detectumQuery.isNotEmpty()) {
                append("driver:detectum")
                append(";")
            }

            // Ids are sorted so that the same selection always gives the same text; joinToString's
            // postfix supplies the closing ";". An empty list writes nothing.
            filter.priorityStoresSelected
                .map { it.valueId }
                .sorted()
                .run {
                    if (isNotEmpty()) {
                        append("priority_stores")
                        append("[].id:")
                        append(joinToString(separator = ",", postfix = ";"))
                    }
                }

            // Selected, temporary and online-goods stores are merged into one sorted set, then
            // sorted by id. Example: ids 5 and 2 give "stores[].id:2,5;".
            filter.storesSelected
                .plus(filter.tempStoresSelected)
                .plus(filter.goodsOnlineStoresSelected)
                .toSortedSet()
                .map { it.valueId }
                .sorted()
                .run {
                    if (isNotEmpty()) {
                        append("stores")
                        append("[].id:")
                        append(joinToString(separator = ",", postfix = ";"))
                    }
                }

            filter.initialCollectionId?.run {
                append("collections")
                    .append("[].id:").append(this).append(";")
            }

            filter.initialBrandId?.run {
                append("brands")
                    .append("[].id:")
                    .append(this)
                    .append(";")
            }

            // Vendors are sent only when the ShowVendor flag is on and the id is not blank.
            filter.initialVendorId?.run {
                if (showVendorEnabled.value && isNotBlank()) {
                    append("vendors")
                        .append("[].id:")
                        .append(this)
                        .append(";")
                }
            }

            // The filter screen (v1) keeps its chosen values in tagsSelected; they go out as the other values do.
            (if (filter.filterOne) filter.filtersOneSelected else filter.filtersSelected + filter.tagsSelected.map { FilterKeyIdWithType(it.uniqueId, it.valueKey, it.valueId, "") })
                .groupBy { it.valueKey }.toSortedMap().forEach usedFilterValues@{
                    // Grouping by valueKey into a sorted map writes the keys in alphabetical
                    // order, one segment per key.
                    val paramType = it.key

                    // List-type keys use "[].id:" and all others use ":". Example: brands with ids
                    // 7 and 3 give "brands[].id:3,7;".
                    val useParamType = when (paramType) {
                        "brands", "stores",
                        "age", "sizes",
                        "categories" -> true
                        "vendors" -> {
                            // Vendors are left out entirely while the flag is off
                            if (showVendorEnabled.value) true else return@usedFilterValues
                        }
                        else -> {
                            false
                        }
                    }

                    val attributePath = if (useParamType) {
                        "[].id:"
                    } else {
                        ":"
                    }

                    append(paramType).append(attributePath)

                    // Values within a key are sorted by valueId before joining, so the order of
                    // selection does not change the text.
                    it.value.map { it.valueId }.sorted()
                        .joinToString(separator = ",", postfix = ";")
                        .run {
                            append(this)
                        }
                }

            // The filter screen (v1) keeps its chosen ranges in rangesSelected under the facet's id ("price.price").
            (if (filter.filterOne) filter.filtersRangesOneSelected else filter.filtersRangesSelected + filter.rangesSelected.entries.associate { it.key.uniqueId to it.value })
                .toSortedMap().forEach usedFilterRanges@{
                    var to: Float
                    var from: Float
                    // "price.price" is kept whole, and any other key drops its part after the last
                    // dot. Example: "weight.kg" is written as "weight".
                    val paramType = it.key.run {
                        when {
                            this == "price.price" -> this
                            else -> substringBeforeLast(".")
                        }
                    }

                    with(it.value) {
                        when {
                            // For price the first value of the pair is the upper bound ($lte) and
                            // the second is the lower bound ($gte). For other ranges the first
                            // value is the lower bound. A null end becomes 0 through orZero.
                            // Example: price (1000, 200) gives
                            // "price.price$lte:1000;price.price$gte:200;".
                            paramType == "price.price" -> {
                                // Range param - price
                                to = first.orZero()
                                append(paramType).append("\$lte").append(":").also { appendFloatValue(to) }.append(";")

                                from = second.orZero()
                                append(paramType).append("\$gte").append(":").also { appendFloatValue(from) }.append(";")
                            }
                            else -> {
                                // Other range params
                                from = first.orZero()
                                append(paramType).append("\$gte").append(":").also { appendFloatValue(from) }.append(";")

                                to = second.orZero()
                                append(paramType).append("\$lte").append(":").also { appendFloatValue(to) }.append(";")
                            }
                        }
                    }
                }

            // Written only when non-empty, in the form StringBuilder gives it.
            filter.goodsIds?.apply {
                if (isNotEmpty()) {
                    append("id")
                        .append(":")
                        .append(this@apply)
                        .append(";")
                }
            }

            if (userSegment.isNullOrEmpty().not()) {
                append("user_segment")
                append(":")
                append(userSegment)
                append(";")
            }

            // The formatter's text is added as is; no ";" is added here, so the formatter's output
            // controls its own separators.
            if (requiredAddressThirdStageEnabled.value) {
                append(getRequiredAddressProductsFilterInteractor.toSearchString(requiredAddressDataModel))
            }

            // Always present, so every full query ends with at least this segment and any that
            // follow it.
            append("platform:mobile")
            append(";")

            filter.pageName?.apply {
                if (isNotEmpty()) {
                    append("page.name")
                    append(":")
                    append(this@apply)
                    append(";")
                }
            }

            // Any non-null value is written, so both "showTags:true;" and "showTags:false;" are
            // possible.
            filter.isTagCategory?.apply {
                append("showTags")
                append(":")
                append(this@apply)
                append(";")
            }

            if (useToggleFilter) {
                append("useToggleFilter")
                append(":")
                append(true)
                append(";")
            }
        }.toString()
    }

    /**
     * Despite its name, this builds the sort parameter: an optional qualifier prefix followed by a
     * sort key. Example: FORCOURIER with PRICE_ASC gives "forcourier_price:asc".
     */
    override fun buildCountQuery(goodsFilter: GoodsFilter): String? {
        return StringBuilder()
            .apply {
                // "Products from all" counts only while the OptionalRequiredAddress flag is on.
                val isProductsFromAllSelected = optionalRequiredAddressEnabled.value && goodsFilter.isProductsFromAllSelected

                when (goodsFilter.goodsSortTypeQualifier) {
                    GoodsSortType.Qualifier.REGULAR -> {
                        val requiredAddressData = dmPreferences.requiredAddressData
                        // A mix prefix is used only when the third-stage flag is on, the address
                        // is not both optional and unset, and "all products" is not chosen.
                        // COURIER and USER addresses pick courier mix, and any other type,
                        // including missing data, picks in-store mix.
                        if (requiredAddressThirdStageEnabled.value && !requiredAddressInteractor.isOptionalAndNotSet() && !isProductsFromAllSelected) {
                            when (requiredAddressData?.type) {
                                RequiredAddressType.COURIER, RequiredAddressType.USER -> append("forcouriermix_")
                                else -> append("forinstoremix_")
                            }
                        } else {
                            append("")
                        }
                    }
                    GoodsSortType.Qualifier.FORINSTORE -> {
                        // When the mix conditions fail, this falls back to the plain in-store
                        // prefix instead of dropping the prefix.
                        if (requiredAddressThirdStageEnabled.value && !requiredAddressInteractor.isOptionalAndNotSet() && !isProductsFromAllSelected) {
                            append("forinstoremix_")
                        } else {
                            append("forinstore_")
                        }
                    }
                    GoodsSortType.Qualifier.FORINSTOREREMIX -> {
                        // With "all products" chosen, the mix qualifiers add no prefix at all,
                        // leaving only the sort key.
                        if (!isProductsFromAllSelected) {
                            append("forinstoremix_")
                        }
                    }
                    GoodsSortType.Qualifier.FORCOURIER -> {
                        append("forcourier_")
                    }
                    GoodsSortType.Qualifier.FORCOURIEREMIX -> {
                        if (!isProductsFromAllSelected) {
                            append("forcouriermix_")
                        }
                    }
                    GoodsSortType.Qualifier.STORESAVAILABILITY -> {
                        append("storesavailability_")
                    }
                    else -> {}
                }

                when (goodsFilter.goodsSortType) {
                    // The sort when is exhaustive and each branch appends a key, so the text is
                    // never empty here.
                    null, GoodsSortType.POPULARITY_DESC -> append(defaultSortName).append(":desc")
                    GoodsSortType.DATE_DESC -> append("date:desc")
                    GoodsSortType.PRICE_ASC -> append("price:asc")
                    GoodsSortType.PRICE_DESC -> append("price:desc")
                    GoodsSortType.DISCOUNT_DESC -> append("discount:desc")
                    GoodsSortType.RATING_DESC -> append("rating:desc")
                    GoodsSortType.NOVELTYPOPULARITY_DESC -> append("noveltypopularity:desc")
                }.run {}
            }.toString().takeIf {
                it.isNotEmpty()
            }
    }

    /**
     * Always writes an alias segment. The current alias is used unless a promo or root initial
     * category, deep discount, or forceInitialAlias calls for the initial alias, which is also
     * skipped when it is blank. The root check runs only when isRootCategoryUndefined is set.
     */
    private fun StringBuilder.appendCategoryAlias(filter: GoodsFilter, forceInitialAlias: Boolean) {
        append("categories[].alias")
        append(":")

        val isCategoryRoot =
            if (filter.isRootCategoryUndefined) checkRootCategoryInteractor.checkRootCategory(filter.initialCategoryAlias, filter) else false

        val categoryAlias = if (
            ((filter.promo || isCategoryRoot).not() ||
                filter.initialCategoryAlias.isNullOrBlank()) &&
            !filter.isDeepDiscount &&
            !forceInitialAlias
        ) {
            filter.categoryAlias
        } else {
            filter.initialCategoryAlias
        }

        append(categoryAlias)
        append(";")
    }

    /**
     * Whole values are written without a decimal part so the query carries integers. Example:
     * 250.0 gives "250", while 99.5 stays "99.5".
     */
    private fun StringBuilder.appendFloatValue(value: Float) {
        when (FloatUtils.isWhole(value)) {
            true -> append(value.toInt())
            false -> append(value)
        }
    }
}
