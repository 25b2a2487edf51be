/*
 * Collects a flow of optional text field states into a new SearchStateCollector, suspending until
 * the flow ends or the calling coroutine is cancelled.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.bankselectionpayment

import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItem

class SearchStateCollectorBlock(
    private val flow: Flow<TextFieldItem.State?>,
    private val fragment: BankSelectionPaymentFragment
) {

    suspend fun collect() {
        flow.collect(
            SearchStateCollector(
                fragment = fragment
            )
        )
    }
}
