/*
 * Raises the keyboard on the fragment's commentField for each true value; false does nothing, so
 * nothing here ever hides the keyboard.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.bankselectionpayment

import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.ext.showKeyboard

internal class SearchInputVisibilityCollector(
    private val fragment: BankSelectionPaymentFragment,
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        if (value) {
            fragment.binding.commentField.showKeyboard()
        }
    }
}
