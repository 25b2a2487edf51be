/*
 * Error callback that passes the throwable unchanged to handleSendSmsCodeToNewPhoneError.
 */
package ru.melvilor.dmbonus.presentation.cart.bonuscardchangephone

class SendSmsCodeErrorFunction(
    private val viewModel: BonusCardChangePhoneViewModel
) : (Throwable) -> Unit {

    override fun invoke(p1: Throwable) {
        viewModel.handleSendSmsCodeToNewPhoneError(p1)
    }
}
