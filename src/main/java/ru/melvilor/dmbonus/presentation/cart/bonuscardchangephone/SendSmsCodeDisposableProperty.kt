/*
 * Gives read and write access to the view model's sendSmsConfirmationCodeDisposable, which is a
 * separate field from the one used by SendNewSmsCodeDisposableProperty.
 */
package ru.melvilor.dmbonus.presentation.cart.bonuscardchangephone

import io.reactivex.rxjava3.disposables.Disposable

class SendSmsCodeDisposableProperty(
    private val viewModel: BonusCardChangePhoneViewModel
) {

    var value: Disposable?
        set(value) {
            viewModel.sendSmsConfirmationCodeDisposable = value
        }
        get() = viewModel.sendSmsConfirmationCodeDisposable
}
