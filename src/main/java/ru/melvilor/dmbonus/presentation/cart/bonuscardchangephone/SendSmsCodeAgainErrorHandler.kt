/*
 * Error callback for resending the SMS code. It ignores the throwable and shows the
 * general_toast_error string through showError.
 */
package ru.melvilor.dmbonus.presentation.cart.bonuscardchangephone

import ru.melvilor.dmbonus.ui.R

class SendSmsCodeAgainErrorHandler(private val viewModel: BonusCardChangePhoneViewModel) : (Throwable) -> Unit {

    override fun invoke(it: Throwable) {
        viewModel.showError(R.string.general_toast_error)
    }
}
