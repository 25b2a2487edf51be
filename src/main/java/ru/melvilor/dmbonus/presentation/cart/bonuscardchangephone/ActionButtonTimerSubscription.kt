/*
 * Builds a subscription that calls sendSmsCodeToNewPhone(null) on the view model when the
 * 30-second timer stream emits, and returns its Disposable so the caller can cancel it.
 */
package ru.melvilor.dmbonus.presentation.cart.bonuscardchangephone

import java.util.concurrent.TimeUnit

import ov.o_2

import io.reactivex.rxjava3.disposables.Disposable

import rx.RxUtils

class ActionButtonTimerSubscription(private val model: BonusCardChangePhoneViewModel) : () -> Disposable {

    override fun invoke(): Disposable {
        return RxUtils.backIoToMain(o_2.timer(30L, TimeUnit.SECONDS))
            .subscribe { onTimerTick(model, it) }
    }

    /**
     * The emitted tick value is ignored.
     */
    private fun onTimerTick(viewModel: BonusCardChangePhoneViewModel, l: Long) {
        viewModel.sendSmsCodeToNewPhone(null)
    }
}
