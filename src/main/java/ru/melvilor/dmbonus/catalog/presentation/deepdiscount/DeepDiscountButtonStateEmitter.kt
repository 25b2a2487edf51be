/*
 * Applies each non-null emitted state to the fragment's goCatalogButton and ignores null states.
 */
package ru.melvilor.dmbonus.catalog.presentation.deepdiscount

import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.uikit.button.ButtonItem

class DeepDiscountButtonStateEmitter(
    private val fragment: DeepDiscountEndedFragment,
) : FlowCollector<ButtonItem.State?> {

    override suspend fun emit(state: ButtonItem.State?) {
        with(fragment) {
            // A null state leaves the button's last bound state and its visibility unchanged.
            if (state != null) {
                goCatalogButton?.bindState(state)
            }
        }
    }
}
