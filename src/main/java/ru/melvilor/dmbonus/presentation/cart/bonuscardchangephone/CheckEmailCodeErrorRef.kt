/*
 * Wraps BonusCardChangePhoneViewModel.handleCheckEmailConfirmationCodeError, bound to a given view
 * model, as a one-argument function that can be passed wherever a (Throwable) -> Unit callback is
 * expected.
 */
package ru.melvilor.dmbonus.presentation.cart.bonuscardchangephone

import kotlin.jvm.internal.FunctionReferenceImpl

internal class CheckEmailCodeErrorRef(owner: Any?) :
    FunctionReferenceImpl(
        1,
        owner,
        BonusCardChangePhoneViewModel::class.java,
        "handleCheckEmailConfirmationCodeError",
        "handleCheckEmailConfirmationCodeError(Ljava/lang/Throwable;)V",
        0
    ),
    Function1<Throwable, Unit> {

    /**
     * The bound owner must be a BonusCardChangePhoneViewModel, or the cast throws
     * ClassCastException.
     */
    override fun invoke(error: Throwable) {
        (this.receiver as BonusCardChangePhoneViewModel).handleCheckEmailConfirmationCodeError(error)
    }
}
