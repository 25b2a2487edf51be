/*
 * Ignores the value of each load state; every emission only asks the view model to update.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout

import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.model.LoadState

class LoadStateCollector(private val viewModel: CheckoutViewModel) : FlowCollector<LoadState> {

    override suspend fun emit(value: LoadState) {
        viewModel.updateState()
    }
}
