/*
 * Fetches product listings from the v4 products and checkout APIs, turning a GoodsFilter and
 * request options into query strings through FilterQueryBuilder before each call. fetchGoodsList
 * goes through loadGoodsList, which also stores the response headers in a KeyValueStorage under a
 * caller-given key and replaces missing items with an empty list. The two other fetches call list
 * endpoints directly and keep no headers. Feature flags decide the extra parameters: the
 * store-type filter, the A/B segment, the required-address marker and the disabled-filters switch.
 * Every fetched item is passed to fillAfter with the query before it is returned.
 */
package ru.melvilor.dmbonus.data.goodslist

import java.util.Locale
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.domain.goods.GoodsListRepository.GoodsListLayout
import ru.melvilor.dmbonus.domain.goods.KeyValueStorage
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.domain.legacy.model.goods.GoodsList
import ru.melvilor.dmbonus.domain.location.LocationRepository
import ru.melvilor.dmbonus.domain.usersapi.favorites.model.RequiredAddressDataModel
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag
import ru.melvilor.dmbonus.filters.api.FilterQueryBuilder
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilter
import ru.melvilor.dmbonus.network.bodyWithHeadersOrThrow
import ru.melvilor.dmbonus.network.checkoutproducts.CheckoutProductsApi
import ru.melvilor.dmbonus.network.checkoutproducts.CheckoutProductsV4Api
import ru.melvilor.dmbonus.network.products.ProductsApi
import ru.melvilor.dmbonus.network.products.ProductsV4Api
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

/**
 * The supertype is written fully qualified because it shares this class's simple name.
 */
internal class GoodsListRepository(
    private val checkoutProductsApiV3: CheckoutProductsApi,
    private val checkoutProductsApiV4: CheckoutProductsV4Api,
    private val productsApi: ProductsApi,
    private val productsV4Api: ProductsV4Api,
    private val filtersInteractor: FilterQueryBuilder,
    private val locationRepository: LocationRepository,
    private val feature: FeatureFlagManager,
    private val resManager: ResourceProvider,
    private val buildConfigProvider: BuildConfigProvider,
    private val headersStore: KeyValueStorage,
    private val ioDispatcher: CoroutineDispatcher,
) : ru.melvilor.dmbonus.domain.goods.GoodsListRepository {

    /**
     * Both lazy values are read once, on first access, so a later flag change is not seen by this
     * instance; getDetectumSegment instead asks the manager on every call.
     */
    private val storesFilterFlag by lazy { feature.isEnabled(FeatureFlag.StoresFilter) }
    private val segmentFlag by lazy { feature.isEnabled(FeatureFlag.DetectumABsegment) }
    /**
     * Only fetchGoodsListSorted reads this; fetchGoodsList takes the same switch as a parameter
     * instead.
     */
    private val requiredAddressThirdStageFlag by feature.lazyBooleanFlag(FeatureFlag.RequiredAddressThirdStage)

    /**
     * Read by both product list requests: when on, showDisabledFilters is sent as false, otherwise
     * as null.
     */
    private val hideDisabledFiltersFlag by feature.lazyBooleanFlag(FeatureFlag.HideDisabledFilters)
    private val newListingFlag by feature.lazyBooleanFlag(FeatureFlag.NewListing)

    /**
     * Runs on ioDispatcher. The full query built from query, filters, storeId, regionId and
     * addressData goes to loadGoodsList as its query, and the count query from the same filters
     * goes as filterQuery. shopType is sent only when storeId is non-null, and the store types
     * become one comma-joined string lowercased with the default locale.
     */
    override suspend fun fetchGoodsList(
        query: String,
        page: Int,
        catalogId: Long,
        filters: GoodsFilter,
        storeId: String?,
        filterStoreTypes: Set<GoodsListLayout>?,
        regionId: String?,
        requiredAddressThirdStage: Boolean,
        showUnavailable: Boolean,
        customParams: String?,
        addressData: RequiredAddressDataModel?,
        withHttpErrors: Boolean,
        withHeaders: Boolean,
        withDetectum: Boolean,
        headersStoreKey: String?
    ): GoodsList = withContext(ioDispatcher) {
        val filterCountQuery = filtersInteractor.buildFullQuery(
            regionIso = query,
            filter = filters,
            forceInitialAlias = false,
            detectumQuery = storeId,
            userSegment = regionId,
            categoryAliases = null,
            requiredAddressDataModel = addressData,
            filterByCategory = false,
            autoFilter = false,
            useToggleFilter = false,
            minDiscount = null,
        )
        // source is null and addCheckoutProducts is false here, so no experiments value is sent
        // and includePersonalVoucher is false.
        loadGoodsList(
            query = filterCountQuery,
            page = page,
            catalogId = catalogId,
            filterQuery = filtersInteractor.buildCountQuery(filters),
            storeId = storeId,
            shopType = storeId?.let { filters.shopType.valueForSearch },
            storesTypes = filterStoreTypes?.joinToString(separator = ",")?.lowercase(Locale.getDefault()),
            personalRecs = customParams,
            showUnavailable = showUnavailable,
            source = null,
            addCheckoutProducts = false,
            requiredAddressThirdStage = requiredAddressThirdStage,
            headersStoreKey = headersStoreKey,
        ).also { list ->
            // The page's goods and meta are filled for the region, as the other loads fill theirs.
            list.items?.forEach { it.fillAfter(query) }
            list.meta.fillAfter()
        }
    }

    /**
     * Loads the goods list together with the response headers, remembers the headers
     * under [headersStoreKey] and never returns a list without items.
     */
    private suspend fun loadGoodsList(
        query: String,
        page: Int,
        catalogId: Long,
        filterQuery: String?,
        storeId: String?,
        shopType: String?,
        storesTypes: String?,
        personalRecs: String?,
        showUnavailable: Boolean,
        source: String?,
        addCheckoutProducts: Boolean,
        requiredAddressThirdStage: Boolean,
        headersStoreKey: String?,
    ): GoodsList {
        // xMelvilorVersion is "2" only when requiredAddressThirdStage is true, and disabledFilters
        // is false only when HideDisabledFilters is on. Otherwise both are null.
        val response = productsV4Api.getGoodsList(
            query,
            page,
            catalogId,
            filterQuery,
            storeId,
            shopType,
            storesTypes,
            abSegment = getDetectumSegment(storeId),
            expand = personalRecs,
            showPersonalPrice = showUnavailable,
            includePersonalVoucher = addCheckoutProducts,
            experiments = source,
            isRequiredAddress = "2".takeIf { requiredAddressThirdStage },
            showDisabledFilters = false.takeIf { hideDisabledFiltersFlag },
        )
        // Destructures the response into the list body and its header map.
        val (data, headers) = response.bodyWithHeadersOrThrow()
        // Without a key the headers are dropped; with one, a later write under the same key
        // replaces the earlier headers.
        if (headersStoreKey != null) headersStore.writeValues(headersStoreKey, headers)
        // Only the items field is swapped for an empty ArrayList through copy; meta and the rest
        // of the body stay as received.
        return if (data.items == null) data.copy(items = ArrayList()) else data
    }

    /**
     * Returns the DetectumABsegment string only when DetectumSearch is on and the argument is
     * neither null nor empty. For example, a storeId of null or "" gives null whatever the flags
     * say.
     */
    private fun getDetectumSegment(searchQuery: String?): String? {
        return if (
            feature.isEnabled(FeatureFlag.DetectumSearch) &&
            !searchQuery.isNullOrEmpty()
        ) {
            feature.getStringValue(
                FeatureFlag.DetectumABsegment
            )
        } else {
            null
        }
    }

    /**
     * Unlike fetchGoodsList, this runs in the caller's coroutine context and calls
     * getGoodsListNoMeta directly, so no headers are stored and the result is the bare goods list.
     */
    override suspend fun fetchGoodsListSorted(
        query: String,
        page: Int,
        catalogId: Long,
        filters: GoodsFilter,
        sort: String?,
        storeId: String?,
        personalRecs: String?,
        filterStoreTypes: Set<GoodsListLayout>?,
        showUnavailable: Boolean,
        addCheckoutProducts: Boolean,
        regionId: String?,
        customParams: List<String>?,
        addressData: RequiredAddressDataModel?,
        limit: Int?,
    ): List<Goods> {
        // Here customParams and limit also go into the full query, as categoryAliases and
        // minDiscount.
        val filterCountQuery = filtersInteractor.buildFullQuery(
            regionIso = query,
            filter = filters,
            forceInitialAlias = false,
            detectumQuery = storeId,
            userSegment = regionId,
            categoryAliases = customParams,
            requiredAddressDataModel = addressData,
            filterByCategory = false,
            autoFilter = false,
            useToggleFilter = false,
            minDiscount = limit,
        )

        // A non-null sort replaces the count query and is sent as is; only a null sort falls back
        // to buildCountQuery(filters).
        val filterKey: String? = if (sort != null) sort else filtersInteractor.buildCountQuery(filters)

        val shopType = if (storeId != null) {
            filters.shopType.valueForSearch
        } else {
            null
        }
        // With StoresFilter on, STORES is added to a copy of the given set, or forms the only
        // entry when none was given. Being a set, it holds STORES once even if it was already
        // there, and the caller's set is left unchanged.
        val filterStoreTypes = if (storesFilterFlag) {
            filterStoreTypes?.toMutableSet()?.apply { add(GoodsListLayout.STORES) } ?: setOf(
                GoodsListLayout.STORES
            )
        } else {
            filterStoreTypes
        }?.joinToString(separator = ",")?.lowercase(Locale.getDefault())

        // The current source is sent as experiments when storeId is non-empty or the
        // DetectumABsegment flag is on; otherwise it is null.
        val source = if (!storeId.isNullOrEmpty() || segmentFlag) feature.getCurrentSource() else null
        val detectumSegment = getDetectumSegment(storeId)

        // page is passed as limit and catalogId as offset. The required-address marker here
        // follows the RequiredAddressThirdStage flag rather than a parameter.
        return productsV4Api.getGoodsListNoMeta(
            filter = filterCountQuery,
            limit = page,
            offset = catalogId,
            sortType = filterKey,
            searchString = storeId,
            searchType = shopType,
            exclude = filterStoreTypes,
            abSegment = detectumSegment,
            expand = personalRecs,
            showPersonalPrice = showUnavailable,
            includePersonalVoucher = addCheckoutProducts,
            experiments = source,
            isRequiredAddress = "2".takeIf { requiredAddressThirdStageFlag },
            showDisabledFilters = false.takeIf { hideDisabledFiltersFlag },
        ).onEach { goods ->
            goods.fillAfter(query)
        }
    }

    /**
     * Builds a full query without storeId or address data and asks the checkout v4 endpoint from
     * offset 0 with no search string or type, so page only sets the limit.
     */
    override suspend fun fetchGoodsTotal(
        query: String,
        page: Int,
        filters: GoodsFilter,
        showUnavailable: Boolean,
        regionId: String?,
    ): List<Goods> {
        val filterCountQuery = filtersInteractor.buildFullQuery(
            regionIso = query,
            filter = filters,
            forceInitialAlias = false,
            detectumQuery = null,
            userSegment = regionId,
            categoryAliases = null,
            requiredAddressDataModel = null,
            filterByCategory = false,
            autoFilter = false,
            useToggleFilter = false,
            minDiscount = null,
        )

        // Store types are either "stores"-style lowercase text for STORES alone, when StoresFilter
        // is on, or null.
        val filterStoreTypes = (if (storesFilterFlag) setOf(GoodsListLayout.STORES) else null)
            ?.joinToString(separator = ",")
            ?.lowercase(Locale.getDefault())

        val filterKey: String? = filtersInteractor.buildCountQuery(filters)

        return checkoutProductsApiV4.getCheckoutGoodsListNoMeta(
            filter = filterCountQuery,
            limit = page,
            offset = 0L,
            sortType = filterKey,
            searchString = null,
            searchType = null,
            exclude = filterStoreTypes,
            showPersonalPrice = showUnavailable,
        ).onEach { goods ->
            goods.fillAfter(query)
        }
    }
}
