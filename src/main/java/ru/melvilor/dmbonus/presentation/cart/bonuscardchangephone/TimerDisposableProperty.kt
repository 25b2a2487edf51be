/*
 * Gives read and write access to the view model's timerDisposable, the same field that
 * PhoneInputTimerDisposableProperty wraps.
 */
package ru.melvilor.dmbonus.presentation.cart.bonuscardchangephone

import io.reactivex.rxjava3.disposables.Disposable

class TimerDisposableProperty(
    private val viewModel: BonusCardChangePhoneViewModel
) {

    var value: Disposable?
        set(value) {
            viewModel.timerDisposable = value
        }
        get() = viewModel.timerDisposable
}
