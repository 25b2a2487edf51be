/*
 * Restarts SearchInputCollectorBlock each time the owner reaches the given state and cancels it
 * when the lifecycle falls below that state; unlike the list and state variants, it accepts any
 * Flow, not only a StateFlow.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.bankselectionpayment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItem

class SearchInputLifecycleCollector(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<TextFieldItem.State?>,
    private val fragment: BankSelectionPaymentFragment,
) {

    suspend fun collect() {
        // A cold flow is run again from its start on each restart.
        owner.repeatOnLifecycle(state) {
            SearchInputCollectorBlock(
                flow = flow,
                fragment = fragment
            ).collect()
        }
    }
}
