/*
 * Collects a flow of optional text field states into a TextItemStateCollector, which shows and
 * binds the fragment's commentField, or hides it on null.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.bankselectionpayment

import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItem

class SearchInputCollectorBlock(
    private val flow: Flow<TextFieldItem.State?>,
    private val fragment: BankSelectionPaymentFragment,
) {

    suspend fun collect() {
        flow.collect(
            TextItemStateCollector(
                fragment = fragment
            )
        )
    }
}
