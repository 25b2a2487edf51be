/*
 * Handles a failed send of the SMS code to the new phone by resetting the request state to Idle,
 * reporting the error and refreshing the action button.
 */
package ru.melvilor.dmbonus.presentation.cart.bonuscardchangephone

import ru.melvilor.dmbonus.ui.progresserror.RequestState

class PhoneInputErrorHandler(private val viewModel: BonusCardChangePhoneViewModel) : (Throwable) -> Unit {

    override fun invoke(it: Throwable) {
        viewModel.sendSmsConfirmationCodeRequestState = RequestState.Idle

        viewModel.handleSendSmsCodeToNewPhoneError(it)
        viewModel.setActionButtonState()
        // The safe call does nothing when timerDisposable is null, meaning no timer is running.
        viewModel.timerDisposable?.dispose()
    }
}
