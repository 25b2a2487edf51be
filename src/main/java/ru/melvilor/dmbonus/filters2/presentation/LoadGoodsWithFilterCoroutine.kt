/*
 * Loads the first page of goods for the current goods filter, after fetching personal price
 * parameters that decide whether personal prices are shown and which segment is sent.
 */
package ru.melvilor.dmbonus.filters2.presentation

import ru.melvilor.dmbonus.domain.usersapi.favorites.model.RequiredAddressDataModel

class LoadGoodsWithFilterCoroutine(
    private val presenter: FiltersSecondViewModel,
    private val searchText: String?,
    private val address: RequiredAddressDataModel,
) {
    /**
     * Always the first page: 20 items from lastId 0, and a null search is sent as an empty string.
     */
    suspend operator fun invoke() = presenter.getPersonalPriceParamsInteractor.loadPersonalPriceParams().let { priceParams ->
        presenter.getGoodsListUseCase.applyExperimentFilters(
            regionId = presenter.regionsRepository.getCurrentRegion().iso,
            pageSize = 20,
            lastId = 0,
            filter = presenter.goodsFilter,
            search = presenter.goodsFilter.search.orEmpty(),
            searchText = searchText,
            isShowPersonalPriceInGoods = priceParams.isShowPersonalPrice,
            segmentName = priceParams.userSegment,
            address = address
        )
    }
}
