/*
 * Same first-page goods load as LoadGoodsWithFilterCoroutine, but driven by goodsFilterInitial and
 * sending an empty set of search contexts.
 */
package ru.melvilor.dmbonus.filters2.presentation

import ru.melvilor.dmbonus.domain.usersapi.favorites.model.RequiredAddressDataModel

class LoadGoodsWithInitialFilterCoroutine(
    private val presenter: FiltersSecondViewModel,
    private val searchText: String?,
    private val address: RequiredAddressDataModel,
) {
    /**
     * Price parameters are fetched first; their show flag and segment join the region iso, a page
     * size of 20 and lastId 0, and a null search becomes an empty string.
     */
    suspend operator fun invoke() = presenter.getPersonalPriceParamsInteractor.loadPersonalPriceParams().let { priceParams ->
        presenter.getGoodsListUseCase.applyExperimentFilters(
            regionId = presenter.regionsRepository.getCurrentRegion().iso,
            pageSize = 20,
            lastId = 0,
            filter = presenter.goodsFilterInitial,
            search = presenter.goodsFilterInitial.search.orEmpty(),
            searchContexts = emptySet(),
            searchText = searchText,
            isShowPersonalPriceInGoods = priceParams.isShowPersonalPrice,
            segmentName = priceParams.userSegment,
            address = address
        )
    }
}
