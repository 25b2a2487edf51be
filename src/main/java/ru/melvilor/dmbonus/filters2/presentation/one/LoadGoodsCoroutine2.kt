/*
 * Loads the first page of goods, 20 items at offset 0, using the view model's current goodsFilter
 * and its search text, or an empty string when that is null. The current region's iso code and
 * both personal price flags are passed along, and the result is returned as Any?.
 */
package ru.melvilor.dmbonus.filters2.presentation.one

import ru.melvilor.dmbonus.domain.usersapi.favorites.model.RequiredAddressDataModel

class LoadGoodsCoroutine2(
    private val presenter: FiltersSecondOneViewModel,
    private val search: String?,
    private val address: RequiredAddressDataModel,
    private val init: Boolean,
) {
    suspend operator fun invoke(): Any? {
        // Awaited before the goods request because the price display flag and user segment are
        // both read from it.
        val personalPriceParams = presenter.getPersonalPriceParamsInteractor.loadPersonalPriceParams()
        return presenter.getGoodsListUseCase.applyExperimentFilters(
            cityId = presenter.regionsRepository.getCurrentRegion().iso,
            limit = 20,
            offset = 0,
            filtersSecond = presenter.goodsFilter,
            search = presenter.goodsFilter.search ?: "",
            deliveryType = search,
            enableABTestingExperiment = personalPriceParams.isShowPersonalPrice,
            isRecommendations = personalPriceParams.userSegment,
            pharmacyId = address,
            isOftenBought = init,
        )
    }
}
