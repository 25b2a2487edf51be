package ru.melvilor.dmbonus.mainpage.main.delegates.zoo

import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilter
import ru.melvilor.dmbonus.utils.domain.Result2

internal class ZooGoodsFlow(
    private val needNotify: Boolean,
    private val dependencies: ZooDependencies,
    private val source: String,
    private val petsFilterList: List<String>,
    private val shownCount: Int,
    private val selectedSort: Int? = null,
) : suspend (FlowCollector<Result2<List<Goods>>>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Result2<List<Goods>>>) = with(collector) {
        // Loading is emitted only when needNotify is set, so a non-refresh load gives collectors just the
        // Success value.
        if (needNotify) emit(Result2.Loading)

        val params = dependencies.getPersonalPriceParamsInteractor.loadPersonalPriceParams()
        val region = dependencies.regionsRepository.getCurrentRegion().iso

        val filter = GoodsFilter(actual = true, query = source)

        // Fetches at most shownCount actual goods for the current region. A null selectedSort is
        // passed through unchanged.
        val goods = dependencies.goodsListRepository.fetchGoodsListSorted(
            region = region,
            limit = shownCount,
            goodsFilter = filter,
            showPersonalPrice = params.isShowPersonalPrice,
            segments = params.userSegment,
            attributes = petsFilterList,
            sort = selectedSort
        )

        emit(
            Result2.Success(
                data = goods
            )
        )
    }
}
