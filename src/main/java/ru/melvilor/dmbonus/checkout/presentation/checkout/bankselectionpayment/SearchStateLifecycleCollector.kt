/*
 * Binds commentField to a StateFlow while the owner is at least in the given state; on each
 * re-entry the StateFlow replays its current value, so the field is redrawn with the latest state
 * at once.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.bankselectionpayment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.StateFlow
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItem

class SearchStateLifecycleCollector(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: StateFlow<TextFieldItem.State?>,
    private val fragment: BankSelectionPaymentFragment
) {

    suspend fun collect() {
        owner.repeatOnLifecycle(state) {
            SearchStateCollectorBlock(
                flow = flow,
                fragment = fragment
            ).collect()
        }
    }
}
