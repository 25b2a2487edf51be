/*
 * Applies a successful delivery-filter result to DeliveryFilterViewModel: stores the model, resets
 * temporary store choices on the goods filter, sets the address request back to Idle, publishes
 * the filter result under forId and pops the screen.
 */
package ru.melvilor.dmbonus.catalog.presentation.deliveryfilter

import io.reactivex.rxjava3.functions.Consumer
import ru.melvilor.dmbonus.domain.usersapi.filter.model.DeliveryFiltersModel
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilterResult
import ru.melvilor.dmbonus.ui.progresserror.RequestState

class FilterApplier(private val viewModel: DeliveryFilterViewModel) : Consumer<DeliveryFiltersModel> {
    override fun accept(model: DeliveryFiltersModel) {
        viewModel.run {
            deliveryFiltersModel = model
            // Skipped when goodsFilter is null; the published result then carries a null filter.
            goodsFilter?.apply {
                clearPrioritySores()
                clearTempStoresSelected()
                applySortQualifier(deliveryFiltersModel)
            }
            addressRequestState = RequestState.Idle
            updateButtonsState()
            exchanger.setValueForKey(GoodsFilterResult.Filter(goodsFilter, deliveryFiltersModel = deliveryFiltersModel), forId)
            isDeliveryChanged = true
            navigator.apply {
                pop()
            }
        }
    }
}
