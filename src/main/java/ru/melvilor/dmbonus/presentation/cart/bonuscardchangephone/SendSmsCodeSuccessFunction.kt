/*
 * Success callback that calls handleSendSmsCodeToNewPhoneSuccess with no arguments.
 */
package ru.melvilor.dmbonus.presentation.cart.bonuscardchangephone

class SendSmsCodeSuccessFunction(
    private val viewModel: BonusCardChangePhoneViewModel
) : () -> Unit {

    override fun invoke() {
        viewModel.handleSendSmsCodeToNewPhoneSuccess()
    }
}
