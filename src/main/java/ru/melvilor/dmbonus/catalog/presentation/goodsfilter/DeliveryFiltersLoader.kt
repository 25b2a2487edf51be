/*
 * Suspends to fetch delivery filters from the view model's user filters repository and returns the
 * model unchanged.
 */
package ru.melvilor.dmbonus.catalog.presentation.goodsfilter

import ru.melvilor.dmbonus.domain.usersapi.filter.model.DeliveryFiltersModel

internal class DeliveryFiltersLoader(
    private val viewModel: GoodsFilterViewModel
) {

    suspend operator fun invoke(): DeliveryFiltersModel =
        viewModel.userFiltersRepository.getDeliveryFilters()
}
