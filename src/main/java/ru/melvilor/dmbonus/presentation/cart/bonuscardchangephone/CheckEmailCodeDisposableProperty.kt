/*
 * Gives read and write access to the view model's checkEmailConfirmationCodeDisposable through a
 * holder object, so code that takes a holder can store or read that subscription.
 */
package ru.melvilor.dmbonus.presentation.cart.bonuscardchangephone

import io.reactivex.rxjava3.disposables.Disposable

class CheckEmailCodeDisposableProperty(
    private val viewModel: BonusCardChangePhoneViewModel
) {

    var value: Disposable?
        set(value) {
            viewModel.checkEmailConfirmationCodeDisposable = value
        }
        get() = viewModel.checkEmailConfirmationCodeDisposable
}
