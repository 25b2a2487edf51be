/*
 * Gives read and write access to the view model's sendEmailConfirmationCodeDisposable through a
 * holder object, so code that takes a holder can store or read that subscription.
 */
package ru.melvilor.dmbonus.presentation.cart.bonuscardchangephone

import io.reactivex.rxjava3.disposables.Disposable

class EmailConfirmationCodeDisposableProperty(
    private val viewModel: BonusCardChangePhoneViewModel
) {

    var value: Disposable?
        set(value) {
            viewModel.sendEmailConfirmationCodeDisposable = value
        }
        get() = viewModel.sendEmailConfirmationCodeDisposable
}
