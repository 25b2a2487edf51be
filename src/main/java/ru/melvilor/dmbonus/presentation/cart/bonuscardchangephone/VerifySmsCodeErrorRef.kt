/*
 * Wraps BonusCardChangePhoneViewModel.handleVerifySmsCodeError, bound to a given view model, as a
 * (Throwable) -> Unit callback for failed SMS code verification.
 */
package ru.melvilor.dmbonus.presentation.cart.bonuscardchangephone

import kotlin.jvm.internal.FunctionReferenceImpl

internal class VerifySmsCodeErrorRef(owner: Any?) : FunctionReferenceImpl(
    1,
    owner,
    BonusCardChangePhoneViewModel::class.java,
    "handleVerifySmsCodeError",
    "handleVerifySmsCodeError(Ljava/lang/Throwable;)V",
    0
), kotlin.jvm.functions.Function1<Throwable, Unit> {
    /**
     * The error is passed straight through. The owner must be the view model.
     */
    override fun invoke(error: Throwable) {
        (this.receiver as BonusCardChangePhoneViewModel).handleVerifySmsCodeError(error)
    }

}
