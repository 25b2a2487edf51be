package ru.melvilor.dmbonus.checkout.presentation.checkout.bankselectionpayment

import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.ui.searchinput.SearchInput

class SearchInputCollectorBlock(
    private val flow: Flow<SearchInput.State?>,
    private val fragment: BankSelectionPaymentFragment,
) {

    /**
     * Uses a new collector per call and returns only when the flow completes or the lifecycle
     * scope cancels it.
     */
    suspend fun collect() {
        flow.collect(
            TextItemStateCollector(
                fragment = fragment
            )
        )
    }
}
