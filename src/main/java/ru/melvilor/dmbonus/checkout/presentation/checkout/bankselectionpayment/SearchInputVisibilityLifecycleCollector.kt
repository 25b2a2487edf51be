/*
 * Runs keyboard visibility collection only while the owner is at least in the given state, with a
 * new block on each re-entry; repeatOnLifecycle keeps collect suspended until the lifecycle is
 * destroyed.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.bankselectionpayment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

class SearchInputVisibilityLifecycleCollector(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<Boolean>,
    private val fragment: BankSelectionPaymentFragment
) {

    suspend fun collect() {
        owner.repeatOnLifecycle(state) {
            SearchInputVisibilityCollectorBlock(
                flow = flow,
                fragment = fragment
            ).collect()
        }
    }
}
