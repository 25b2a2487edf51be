/*
 * Radio item click handler that selects its captured point of sale in the view model and ignores
 * the item state it receives.
 */
package ru.melvilor.dmbonus.catalog.presentation.deliveryfilter

import ru.melvilor.dmbonus.domain.legacy.model.store.Store
import ru.melvilor.dmbonus.uikit.radioitem.RadioItem

class PosSelectAction(
    private val viewModel: DeliveryFilterViewModel,
    private val store: Store
) : Function1<RadioItem.State, Unit> {

    override fun invoke(state: RadioItem.State) {
        viewModel.selectPos(store)
    }
}
