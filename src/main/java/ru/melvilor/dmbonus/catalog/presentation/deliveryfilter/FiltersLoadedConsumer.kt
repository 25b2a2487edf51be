package ru.melvilor.dmbonus.catalog.presentation.deliveryfilter

import io.reactivex.rxjava3.functions.Consumer
import ru.melvilor.dmbonus.ui.progresserror.RequestState

internal class FiltersLoadedConsumer<T>(private val viewModel: DeliveryFilterViewModel) : Consumer<T> {
    override fun accept(result: T) {
        // Only List is checked at runtime; the element type is unchecked.
        result as List<HeaderDeliveryModel.ExpressTimeServiceItem?>
        viewModel.addressRequestState = RequestState.Idle
        viewModel.deliveryFiltersModel =
            viewModel.deliveryFiltersModel.copy(expressTimeService = result)
        // Reapplied after the copy so goodsFilter sees the new express time services; notify =
        // false suppresses its own report.
        viewModel.goodsFilter?.applyDeliveryFilters(
            deliveryFiltersModel = viewModel.deliveryFiltersModel,
            regionModel = viewModel.locationRepository.getCurrentRegion(),
            notify = false
        )
        viewModel.updateButtonsState()
    }
}
