/*
 * For each non-null string, starts a StringCoroutineLauncher for the smart-hint delegate through
 * the parent view model's safe-click delegate; with null, or no parent, nothing runs.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout

import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.checkout.presentation.checkout.delegate.SmartHintDelegate
import ru.melvilor.dmbonus.checkout.presentation.checkout.delegate.StringCoroutineLauncher

class ConfirmedFlowCollector(val delegate: SmartHintDelegate) : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        if (value != null) {
            delegate.parentView?.viewModel?.delegateHolder?.safeClickDelegate?.runIfAllowed(StringCoroutineLauncher(delegate, value))
        }
    }
}
