/*
 * Gives read and write access to the view model's sendNewSmsConfirmationCodeDisposable, which is a
 * separate field from the one used by SendSmsCodeDisposableProperty.
 */
package ru.melvilor.dmbonus.presentation.cart.bonuscardchangephone

import io.reactivex.rxjava3.disposables.Disposable

class SendNewSmsCodeDisposableProperty(
    private val viewModel: BonusCardChangePhoneViewModel
) {

    var value: Disposable?
        set(value) {
            viewModel.sendNewSmsConfirmationCodeDisposable = value
        }
        get() = viewModel.sendNewSmsConfirmationCodeDisposable
}
