/*
 * Gives read and write access to the view model's smsCodeTimerSubscriptionDisposable through a
 * holder object, so code that takes a holder can store or read it.
 */
package ru.melvilor.dmbonus.presentation.cart.bonuscardchangephone

import io.reactivex.rxjava3.disposables.Disposable

class SmsCodeTimerDisposableProperty(
    private val viewModel: BonusCardChangePhoneViewModel
) {

    var value: Disposable?
        set(value) {
            viewModel.smsCodeTimerSubscriptionDisposable = value
        }
        get() = viewModel.smsCodeTimerSubscriptionDisposable
}
