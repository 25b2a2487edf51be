/*
 * Collects a Boolean flow into a new SearchInputVisibilityCollector, so each true value raises the
 * keyboard on the fragment's commentField.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.bankselectionpayment

import kotlinx.coroutines.flow.Flow

class SearchInputVisibilityCollectorBlock(
    private val flow: Flow<Boolean>,
    private val fragment: BankSelectionPaymentFragment,
) {

    suspend fun collect() {
        flow.collect(
            SearchInputVisibilityCollector(
                fragment = fragment
            )
        )
    }
}
