/*
 * Gives read and write access to the view model's timerDisposable. TimerDisposableProperty wraps
 * the same field, so a write through either holder is seen by both.
 */
package ru.melvilor.dmbonus.presentation.cart.bonuscardchangephone

import io.reactivex.rxjava3.disposables.Disposable

class PhoneInputTimerDisposableProperty(
    private val viewModel: BonusCardChangePhoneViewModel
) {

    var value: Disposable?
        set(value) {
            viewModel.timerDisposable = value
        }
        get() = viewModel.timerDisposable
}
