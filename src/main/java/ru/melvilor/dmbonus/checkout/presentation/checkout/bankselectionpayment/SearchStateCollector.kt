package ru.melvilor.dmbonus.checkout.presentation.checkout.bankselectionpayment

import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.ext.hide
import ru.melvilor.dmbonus.ext.show
import ru.melvilor.dmbonus.ui.searchinput.SearchInput

class SearchStateCollector(
    private val fragment: BankSelectionPaymentFragment,

    ) : FlowCollector<SearchInput.State?> {
    /**
     * A null state hides the search input. A non-null state shows it, then binds it, the same as
     * TextItemStateCollector.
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
