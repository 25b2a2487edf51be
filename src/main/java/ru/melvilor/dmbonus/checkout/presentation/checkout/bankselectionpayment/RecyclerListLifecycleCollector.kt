/*
 * Ties list rendering to the owner's lifecycle: each time the owner reaches the given state, a new
 * RecyclerListCollectorBlock collects the StateFlow, and that collection is cancelled when the
 * lifecycle drops below it.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.bankselectionpayment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.StateFlow

class RecyclerListLifecycleCollector(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: StateFlow<List<*>>,
    private val fragment: BankSelectionPaymentFragment
) {

    suspend fun collect() {
        // repeatOnLifecycle suspends until the lifecycle is destroyed, so collect must be called
        // from its own coroutine.
        owner.repeatOnLifecycle(state) {
            RecyclerListCollectorBlock(
                flow = flow,
                fragment = fragment
            ).collect()
        }
    }
}
