/*
 * Error callback for sending the email confirmation code, which passes the throwable unchanged to
 * handleSendEmailConfirmationCodeError.
 */
package ru.melvilor.dmbonus.presentation.cart.bonuscardchangephone

class SendEmailConfirmationCodeErrorFunction(
    private val viewModel: BonusCardChangePhoneViewModel
) : (Throwable) -> Unit {

    override fun invoke(p1: Throwable) {
        viewModel.handleSendEmailConfirmationCodeError(p1)
    }
}
