/*
 * Collects the given flow into a new RecyclerListCollector bound to the fragment, suspending until
 * the flow completes or the calling coroutine is cancelled.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.bankselectionpayment

import kotlinx.coroutines.flow.Flow

class RecyclerListCollectorBlock(
    private val flow: Flow<List<*>>,
    private val fragment: BankSelectionPaymentFragment
) {

    suspend fun collect() {
        flow.collect(
            RecyclerListCollector(
                fragment = fragment
            )
        )
    }
}
