/*
 * Searches the catalog for goods matching a scanned barcode. Personal price parameters are loaded
 * first, then the current region is read and one sorted list request is made with the GAUGE
 * layout. The returned goods are wrapped into a GoodsList.
 */
package ru.melvilor.dmbonus.scanner.domain

import ru.melvilor.dmbonus.domain.goods.GoodsListRepository
import ru.melvilor.dmbonus.domain.legacy.model.goods.GoodsList
import ru.melvilor.dmbonus.domain.legacy.model.goods.GoodsMeta
import ru.melvilor.dmbonus.domain.region.RegionRepository
import ru.melvilor.dmbonus.domain.user.PersonalPriceParamsUseCase
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilter

class GoodsSearchInteractor(
    private val goodsListRepository: GoodsListRepository,
    private val regionsRepository: RegionRepository,
    private val getPersonalPriceParamsInteractor: PersonalPriceParamsUseCase
) {
    /**
     * Looks up goods by scanned barcode in the current region: first page, at most 10 items.
     */
    suspend fun searchGoods(query: String): GoodsList {
        val result = getPersonalPriceParamsInteractor.loadPersonalPriceParams()
        // The scanned string becomes the filter's barcode, and the other filter fields keep their
        // defaults.
        val goodsFilter = GoodsFilter(barCode = query)
        val list = goodsListRepository.fetchGoodsListSorted(
            query = regionsRepository.getCurrentRegion().iso,
            page = 10,
            catalogId = 0L,
            filters = goodsFilter,
            showUnavailable = result.isShowPersonalPrice,
            filterStoreTypes = setOf(GoodsListRepository.GoodsListLayout.GAUGE),
            regionId = result.userSegment
        )
        // The meta is a default GoodsMeta and is not built from the fetch result.
        return GoodsList(meta = GoodsMeta(), items = list.toMutableList())
    }
}
