package ru.melvilor.dmbonus.checkout.presentation.checkout.bankselectionpayment

import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.ext.hide
import ru.melvilor.dmbonus.ext.show
import ru.melvilor.dmbonus.ui.searchinput.SearchInput

internal class TextItemStateCollector(

    private val fragment: BankSelectionPaymentFragment,

    ) : FlowCollector<SearchInput.State?> {

    /**
     * A null state hides the search input. Any other state makes it visible before binding, so a
     * bound view is shown.
     */
    override suspend fun emit(value: SearchInput.State?) {
        fragment.binding.searchInputView.run {
            if (value != null) {
                show()
                bindState(value)
            } else {
                hide()
            }
        }
    }
}
