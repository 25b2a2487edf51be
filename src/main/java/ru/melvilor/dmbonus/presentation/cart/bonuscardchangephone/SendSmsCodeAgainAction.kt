/*
 * Restarts the SMS step. It clears the entered code and its validation, puts the view model back
 * to waiting for an SMS, restarts the timer for the new number and resubscribes to it.
 */
package ru.melvilor.dmbonus.presentation.cart.bonuscardchangephone

import ru.melvilor.dmbonus.ui.Validation

class SendSmsCodeAgainAction(
    private val viewModel: BonusCardChangePhoneViewModel
) : () -> Unit {

    override fun invoke() {
        // The code is cleared before setInputState reads it, so the input state is computed from
        // an empty string.
        viewModel.smsCode = ""
        viewModel.smsValidation = Validation.IDLE
        viewModel.setInputState(viewModel.smsCode)
        viewModel.waitSms()
        viewModel.smsTimer.let { timer ->
            timer.stop(viewModel.newPhoneNumber)
            // The timer for newPhoneNumber is stopped first, then continued with 59.
            timer.continueTimer(viewModel.newPhoneNumber, 59)
        }
        viewModel.subscribeToTimer()
    }
}
