/*
 * Loads one page of search results for SearchGoodsListViewModel plus optional recommendation
 * shelves, running independent requests concurrently inside one coroutineScope. The goods page is
 * awaited first, because two shelves depend on whether it came back empty. Shelf requests are
 * collected into a map keyed by placement and awaited at the end. Each result replaces the view
 * model's stored shelf only when that placement was requested. The filter and notification jobs
 * started earlier are awaited before returning, so a failure in any child job propagates out of
 * the scope.
 */
package ru.melvilor.dmbonus.goodslist.search

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import ru.melvilor.dmbonus.analytics.Analytics.AnalyticsEventType
import ru.melvilor.dmbonus.catalog.presentation.goodlist.GoodsResponse
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilter
import ru.melvilor.dmbonus.retailrocket.api.shelf.placement.SearchPlacements
import ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.model.PlacementId
import ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.model.RecommendShelfState
import ru.melvilor.dmbonus.utils.isEsheBuild
import ru.melvilor.dmbonus.utils.isKzBuild
import ru.melvilor.dmbonus.zoo.R

private suspend fun SearchGoodsListViewModel.loadShelves(
    filter: GoodsFilter,
    offset: Int,
    sessionTime: Long,
): GoodsResponse = coroutineScope {
    var isPersonalSearch = false
    // If the search-all flag is set, this filter has not clicked search all, and this is the first
    // page, filtered results are not loaded and the goods request is marked as personal. Otherwise
    // the filtered results load alongside the goods page.
    val filtersDeferred = if (searchAllClickedFlag.value && !filter.isSearchAllClicked && offset == 0) {
        isPersonalSearch = true
        null
    } else {
        async { loadFilteredResults(filter) }
    }
    if (setSuggestionsShown) {
        loadCategoryInfo(filter, offset)
    }
    // Product notifications are fetched only for the first page and never while reloading.
    val productNotificationDeferred = if (offset == 0 && !isReloading) {
        async { productNotificationDelegate.getUsersProductNotifications() }
    } else {
        null
    }
    val goodsListResponseDeferred = async {
        loadGoodsPage(
            minUpdateTime = sessionTime,
            filter = filter,
            isSearch = true,
            isPersonalSearch = isPersonalSearch,
            isFirstPage = isAutoFilterEnabled && offset == 0,
            logId = "SEARCH_GOODS_LIST_REQUEST_KEY",
        )
    }
    // Awaited before any shelf is queued, because the empty and emptyPersonal shelves use
    // items.isEmpty() as their enable condition.
    val goodsListResponse = goodsListResponseDeferred.await()

    // Shelf requests are started only for the first page
    val shelfRequestsMap = LinkedHashMap<PlacementId, Deferred<RecommendShelfState>>()
    // Enabled only for builds where isKzBuild or isEsheBuild is true.
    addDefaultShelf(
        offset,
        this,
        shelfRequestsMap,
        this@loadShelves,
        (buildConfigProvider.isKzBuild || buildConfigProvider.isEsheBuild),
        SearchPlacements.recommendations,
        AnalyticsEventType.SearchForYou
    )
    addDefaultShelf(
        offset,
        this,
        shelfRequestsMap,
        this@loadShelves,
        specialRecommendationFlag.value,
        SearchPlacements.special,
        AnalyticsEventType.SearchSpecial
    )
    addDefaultShelf(
        offset,
        this,
        shelfRequestsMap,
        this@loadShelves,
        shelfYouMayLikeFlag.value,
        SearchPlacements.mayLikeVertical,
        AnalyticsEventType.SearchMayLike
    )
    addDefaultShelf(
        offset,
        this,
        shelfRequestsMap,
        this@loadShelves,
        goodsListResponse.items.isEmpty(),
        SearchPlacements.empty,
        AnalyticsEventType.SearchEmpty
    )
    // Uses the same empty-result condition and analytics event as the empty placement, but passes
    // background and icon colour resources.
    addShelf(
        offset,
        this,
        shelfRequestsMap,
        this@loadShelves,
        goodsListResponse.items.isEmpty(),
        SearchPlacements.emptyPersonal,
        AnalyticsEventType.SearchEmpty,
        R.color.surface_secondary, R.color.primary
    )

    // Runs sequentially in this coroutine while the async shelf, filter and notification jobs keep
    // running.
    deliveryFilters = loadDeliveryFiltersInteractor.loadDeliveryFilters()
    basketListInteractor.syncIfNeeded()

    filtersDeferred?.await()
    productNotificationDeferred?.await()

    // The elvis keeps the previous shelf when its placement is absent from the map. For example,
    // at offset 20 no shelf is queued, so all five shelves keep their earlier values.
    firstShelf = shelfRequestsMap[SearchPlacements.recommendations]?.await() ?: firstShelf
    secondShelf = shelfRequestsMap[SearchPlacements.special]?.await() ?: secondShelf
    preListShelf = shelfRequestsMap[SearchPlacements.mayLikeVertical]?.await() ?: preListShelf
    postListShelf = shelfRequestsMap[SearchPlacements.empty]?.await() ?: postListShelf
    emptyStateShelf = shelfRequestsMap[SearchPlacements.emptyPersonal]?.await() ?: emptyStateShelf

    GoodsResponse.Success(goodsListResponse)
}

private fun addShelf(
    offset: Int,
    coroutineScope: CoroutineScope,
    shelfMap: LinkedHashMap<PlacementId, Deferred<RecommendShelfState>>,
    vm: SearchGoodsListViewModel,
    isEnabled: Boolean,
    placementId: PlacementId,
    eventType: AnalyticsEventType,
    background: Int?,
    iconColor: Int?
) {
    // Queues nothing unless this is the first page and the placement is enabled. The async job is
    // started in the caller's scope, so it is cancelled along with that scope.
    if (offset == 0 && isEnabled) {
        shelfMap[placementId] = coroutineScope.async {
            loadForwardedProductRecommendation(
                vm,
                placementId,
                eventType,
                background,
                iconColor
            )
        }
    }
}

/**
 * Variant of addShelf that passes null for both background and icon colour.
 */
private fun addDefaultShelf(
    offset: Int,
    coroutineScope: CoroutineScope,
    shelfMap: LinkedHashMap<PlacementId, Deferred<RecommendShelfState>>,
    vm: SearchGoodsListViewModel,
    isEnabled: Boolean,
    placementId: PlacementId,
    eventType: AnalyticsEventType
) {
    addShelf(
        offset,
        coroutineScope,
        shelfMap,
        vm,
        isEnabled,
        placementId,
        eventType,
        null,
        null
    )
}
