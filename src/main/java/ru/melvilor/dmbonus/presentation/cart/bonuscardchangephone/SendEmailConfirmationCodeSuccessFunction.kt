/*
 * Success callback for sending the email confirmation code, which passes the
 * SendEmailConfirmationCodeResponse as received to the view model's
 * handleSendEmailConfirmationCode and does no processing of its own.
 */
package ru.melvilor.dmbonus.presentation.cart.bonuscardchangephone

import ru.melvilor.dmbonus.model.transport.bonuscard.SendEmailConfirmationCodeResponse

class SendEmailConfirmationCodeSuccessFunction(
    private val viewModel: BonusCardChangePhoneViewModel
) : (SendEmailConfirmationCodeResponse) -> Unit {

    override fun invoke(p1: SendEmailConfirmationCodeResponse) {
        viewModel.handleSendEmailConfirmationCode(p1)
    }
}
