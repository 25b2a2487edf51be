/*
 * Stores a PosAttrsFilter in the view model's DataMediator under the given exchanger key.
 */
package ru.melvilor.dmbonus.product.presentation.posattrsfilter

import ru.melvilor.dmbonus.basket.api.model.PosAttrsFilter

class PosAttrsFilterSaver(val viewModel: PosAttrsFilterViewModel): (String, PosAttrsFilter) -> Unit {
    override fun invoke(exchangerKey: String, value: PosAttrsFilter) {
        viewModel.exchanger.setValueForKey(value, exchangerKey)
    }
}
