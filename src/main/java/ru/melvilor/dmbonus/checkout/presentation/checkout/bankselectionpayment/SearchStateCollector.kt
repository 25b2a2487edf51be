/*
 * Renders an optional text field state onto the fragment's commentField: a non-null state shows
 * the field and then binds it, and null hides it.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.bankselectionpayment

import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.ext.hide
import ru.melvilor.dmbonus.ext.show
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItem

class SearchStateCollector(
    private val fragment: BankSelectionPaymentFragment,

    ) : FlowCollector<TextFieldItem.State?> {
    override suspend fun emit(value: TextFieldItem.State?) {
        fragment.binding.commentField.run {
            if (value != null) {
                show()
                bindState(value)
            } else {
                // Null removes the field from view without binding any state.
                hide()
            }
        }
    }
}
