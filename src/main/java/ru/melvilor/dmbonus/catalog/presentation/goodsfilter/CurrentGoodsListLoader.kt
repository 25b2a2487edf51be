/*
 * Fetches the first page of goods that match the view model's current filter, combining the
 * personal price settings, the ISO code of the current location and the address data given at
 * construction.
 */
package ru.melvilor.dmbonus.catalog.presentation.goodsfilter

import ru.melvilor.dmbonus.domain.goods.GoodsListRepository
import ru.melvilor.dmbonus.domain.legacy.model.goods.GoodsList
import ru.melvilor.dmbonus.domain.usersapi.favorites.model.RequiredAddressDataModel

internal class CurrentGoodsListLoader(
    private val viewModel: GoodsFilterViewModel,
    private val requiredAddressData: RequiredAddressDataModel
) {

    suspend operator fun invoke(): GoodsList {
        // The interactor returns a pair, and both its flag and its params are passed on to the
        // repository call.
        val (isEnabledPersonalPrice, personalPriceParams) =
            viewModel.getPersonalPriceParamsInteractor.getParams()
        // Paging is fixed at 20 items from offset 0, so only the first page is requested. A null
        // search in the filter becomes an empty string, and GAUGE is the only option requested.
        return viewModel.goodsListRepository.getGoodsList(
            iso = viewModel.locationRepository.getCurrentLocation().iso,
            limit = 20,
            offset = 0L,
            goodsFilter = viewModel.goodsFilter,
            search = viewModel.goodsFilter.search ?: "",
            options = setOf(GoodsListRepository.Option.GAUGE),
            isEnabledPersonalPrice = isEnabledPersonalPrice,
            personalPriceParams = personalPriceParams,
            requiredAddressData = requiredAddressData
        )
    }
}
