/*
 * Chooses one of two callbacks by the constructor tag. Tag 0 ignores its argument and handles a
 * failed request: it sets the view model's request state to Idle, re-renders the screen and then
 * shows the general error toast. Any other tag forwards the clicked View to the promo card's click
 * handler and returns that handler's result.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.bankselectionpayment

import android.view.View
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.promocard.PromoCardItemView
import ru.melvilor.dmbonus.zoo.R

class BankSelectionErrorDispatcher(
    private val target: Any?,
    private val tag: Int
) : Function1<Any?, Any?> {

    override fun invoke(arg: Any?): Any? {
        when (tag) {
            0 -> {
                val viewModel = target as BankSelectionPaymentViewModel
                viewModel.requestState = RequestState.Idle
                viewModel.renderState()
                viewModel.navigator.showToast(
                    viewModel.resourcesManager.getString2(R.string.general_toast_error),
                    true
                )
                return Unit
            }
            else -> {
                return PromoCardItemView.onClick(target as PromoCardItemView, arg as View)
            }
        }
    }
}
