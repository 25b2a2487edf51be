/*
 * Shows and binds the fragment's commentField for each non-null text field state and hides it on
 * null; its emit body matches SearchStateCollector, and SearchInputCollectorBlock is what uses it.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.bankselectionpayment

import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.ext.hide
import ru.melvilor.dmbonus.ext.show
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItem

internal class TextItemStateCollector(

    private val fragment: BankSelectionPaymentFragment,

    ) : FlowCollector<TextFieldItem.State?> {

    override suspend fun emit(value: TextFieldItem.State?) {
        fragment.binding.commentField.run {
            if (value != null) {
                show()
                bindState(value)
            } else {
                hide()
            }
        }
    }
}
