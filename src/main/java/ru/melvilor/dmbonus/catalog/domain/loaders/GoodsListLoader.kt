/*
 * Loads one page of the goods list for a filter, combining the current region, the personal price
 * parameters and the saved address data. The address data is included only when the delivery speed
 * experiment is on. A comma-joined meta string naming the requested meta sections goes to the
 * interactor path, while the repository path wraps its own items in a GoodsList. The delivery
 * speed flag is read lazily, and that one value decides both the address data and the meta
 * entries.
 */
package ru.melvilor.dmbonus.catalog.domain.loaders

import ru.melvilor.dmbonus.domain.goods.GoodsListInteractor
import ru.melvilor.dmbonus.domain.goods.GoodsListRepository
import ru.melvilor.dmbonus.domain.legacy.model.goods.GoodsList
import ru.melvilor.dmbonus.domain.legacy.model.goods.GoodsMeta
import ru.melvilor.dmbonus.domain.region.RegionRepository
import ru.melvilor.dmbonus.domain.user.PersonalPriceParamsUseCase
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilter
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.utils.delegate.LazyDelegates

class GoodsListLoader(
    feature: FeatureFlagManager,
    private val goodsListRepository: GoodsListRepository,
    private val regionsRepository: RegionRepository,
    private val getPersonalPriceParamsInteractor: PersonalPriceParamsUseCase,
    private val dmPreferences: AppPreferences,
    private val getGoodsListUseCase: GoodsListInteractor
) {
    suspend fun loadGoodsList(
        time: Long,
        filter: GoodsFilter,
        isTopCategory: Boolean,
        page: Int,
        isFiltered: Boolean,
        isForceLoad: Boolean,
        categoryAlias: String?
    ): GoodsList {
        // The region ISO code and the personal price params are fetched on every call, before the
        // branch, and both paths use them.
        val region = regionsRepository.getCurrentRegion().iso
        val params = getPersonalPriceParamsInteractor.loadPersonalPriceParams()
        // With the experiment off, no address data is sent at all.
        val requiredAddressData = if (deliverySpeedEnabled.value) {
            dmPreferences.requiredAddressData
        } else {
            null
        }
        // Null entries are dropped before joining; e.g. a top category with delivery speed off
        // gives "meta.filter.info,meta.filters.top_categories,meta.filters.subcategories".
        val meta = listOfNotNull(
            "meta.filter.info",
            if (isTopCategory) "meta.filters.top_categories" else null,
            "meta.filters.subcategories",
            "meta.filters.delivery_speed".takeIf { deliverySpeedEnabled.value }
        ).joinToString(",")

        // A zero time (the first page) goes through the interactor, which swaps in experiment
        // filters. Any other time queries the repository directly.
        if (time == 0L) {
            return getGoodsListUseCase.applyExperimentFilters(
                query = region,
                page = page,
                catalogId = time,
                filters = filter,
                storeId = filter.search,
                regionId = params.userSegment,
                showUnavailable = params.isShowPersonalPrice,
                customParams = meta,
                addressData = requiredAddressData,
            )
        } else {
            // This path returns an empty GoodsMeta, so filter and subcategory meta are never
            // filled in.
            return GoodsList(
                meta = GoodsMeta(),
                items = goodsListRepository.fetchGoodsListSorted(
                    query = region,
                    page = page,
                    catalogId = time,
                    filters = filter,
                    storeId = filter.search,
                    filterStoreTypes = setOf(GoodsListRepository.GoodsListLayout.GAUGE),
                    showUnavailable = params.isShowPersonalPrice,
                    regionId = params.userSegment,
                    addressData = requiredAddressData,
                ).toMutableList()
            )
        }
    }

    /**
     * Kotlin lazy runs the loader once, on the first read of value, and caches the result, so both
     * reads in loadGoodsList see the same answer.
     */
    private val deliverySpeedEnabled = lazy(
        deliverySpeedExperimentEnabledLoader(feature)
    )

    /**
     * This one is wrapped with LazyDelegates.create rather than Kotlin lazy, around a loader built
     * from the same feature manager.
     */
    private val gaugeEnabled = LazyDelegates.create(
        priceWithUserIdExperimentEnabledLoader(feature)
    )
}
