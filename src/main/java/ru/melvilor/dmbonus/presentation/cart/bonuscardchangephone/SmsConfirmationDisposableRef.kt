/*
 * Exposes the view model's checkSmsConfirmationCodeDisposable as a bound, readable and writable
 * property reference, so other code can read or replace the running SMS-check subscription through
 * it.
 */
package ru.melvilor.dmbonus.presentation.cart.bonuscardchangephone

import io.reactivex.rxjava3.disposables.Disposable
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class SmsConfirmationDisposableRef(owner: Any?) :
    MutablePropertyReference0Impl(
        owner,
        BonusCardChangePhoneViewModel::class.java,
        "checkSmsConfirmationCodeDisposable",
        "getCheckSmsConfirmationCodeDisposable()Lio/reactivex/rxjava3/disposables/Disposable;",
        0
    ) {
    /**
     * Reads the field directly from the bound view model.
     */
    override fun get(): Any? {
        return (this.receiver as BonusCardChangePhoneViewModel).checkSmsConfirmationCodeDisposable
    }

    /**
     * A null value clears the field. Any non-null value that is not a Disposable makes the cast
     * throw ClassCastException.
     */
    override fun set(value: Any?) {
        (this.receiver as BonusCardChangePhoneViewModel).checkSmsConfirmationCodeDisposable =
            value as Disposable?
    }
}
