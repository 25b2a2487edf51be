package ru.melvilor.dmbonus.mainpage.main.delegates.zoo

import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilter
import ru.melvilor.dmbonus.utils.domain.Result2

internal suspend fun FlowCollector<Result2<*>>.zooGoodsFlow(
    refresh: Boolean,
    deps: ZooDependencies,
    query: String,
    goodsTypes: List<String>,
    selectedSort: Int?
) {

    // Loading is emitted only when refresh is set, so a non-refresh load gives collectors just the
    // Success value.
    if (refresh) emit(Result2.Loading)

    val params = deps.getPersonalPriceParamsInteractor.loadPersonalPriceParams()
    val region = deps.regionsRepository.getCurrentRegion().iso

    val filter = GoodsFilter(actual = true, query = query)

    // Fetches at most 20 actual goods for the current region. A null selectedSort is passed
    // through unchanged.
    val goods = deps.goodsListRepository.fetchGoodsListSorted(
        region = region,
        limit = 20,
        goodsFilter = filter,
        showPersonalPrice = params.isShowPersonalPrice,
        segments = params.userSegment,
        attributes = goodsTypes,
        sort = selectedSort
    )

    emit(
        Result2.Success(
            data = goods
        )
    )
}
