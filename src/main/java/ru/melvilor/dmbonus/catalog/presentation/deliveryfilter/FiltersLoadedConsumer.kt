package ru.melvilor.dmbonus.catalog.presentation.deliveryfilter

import io.reactivex.rxjava3.functions.Consumer
import ru.melvilor.dmbonus.domain.legacy.model.store.Store
import ru.melvilor.dmbonus.ui.progresserror.RequestState

internal class FiltersLoadedConsumer<T : Any>(private val viewModel: DeliveryFilterViewModel) : Consumer<T> {
    override fun accept(result: T) {
        // The shops at the chosen courier address; only List is checked at runtime.
        result as List<Store>
        viewModel.addressRequestState = RequestState.Idle
        viewModel.deliveryFiltersModel =
            viewModel.deliveryFiltersModel.copy(userAddressStores = result)
        // Reapplied after the copy so goodsFilter sees the address's shops, as priority stores
        // only (andFilterIt = false).
        viewModel.goodsFilter?.applyDeliveryFilters(
            deliveryFiltersModel = viewModel.deliveryFiltersModel,
            onlineShopsIds = viewModel.locationRepository.getSearchHistory(),
            andFilterIt = false
        )
        viewModel.updateButtonsState()
    }
}
