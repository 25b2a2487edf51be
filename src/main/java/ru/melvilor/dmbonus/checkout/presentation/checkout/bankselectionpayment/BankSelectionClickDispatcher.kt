/*
 * Dispatches a click callback by the constructor tag. Tag 0 ignores its argument, calls pop on the
 * bank selection view model's navigator and returns Unit. Tag 1 passes the View to the show-all
 * filter item's click handler. Any other tag passes it to the progress-error view's reload
 * handler. Tags 1 and up return what that handler returns.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.bankselectionpayment

import android.view.View
import ru.melvilor.dmbonus.filters2.ui.filterssecondbaseshowall.FiltersShowAllItemView
import ru.melvilor.dmbonus.ui.progresserror.NewProgressErrorView

class BankSelectionClickDispatcher(
    private val target: Any?,
    private val tag: Int
) : Function1<Any?, Any?> {

    override fun invoke(arg: Any?): Any? {
        when (tag) {
            0 -> {
                val viewModel = target as BankSelectionPaymentViewModel
                viewModel.navigator.pop()
                return Unit
            }
            1 -> {
                return FiltersShowAllItemView.onClick(target as FiltersShowAllItemView, arg as View)
            }
            else -> {
                return NewProgressErrorView.onReloadClicked(target as NewProgressErrorView, arg as View)
            }
        }
    }
}
