/*
 * Wraps the no-argument BonusCardChangePhoneViewModel.handleVerifySmsCodeSuccess, bound to a given
 * view model, as a () -> Unit callback. Its arity is zero.
 */
package ru.melvilor.dmbonus.presentation.cart.bonuscardchangephone

import kotlin.jvm.internal.FunctionReferenceImpl

internal class VerifySmsCodeSuccessRef(owner: Any?) : FunctionReferenceImpl(
    0,
    owner,
    BonusCardChangePhoneViewModel::class.java,
    "handleVerifySmsCodeSuccess",
    "handleVerifySmsCodeSuccess()V",
    0
), Function0<Unit> {
    override fun invoke() {
        (this.receiver as BonusCardChangePhoneViewModel).handleVerifySmsCodeSuccess()
    }

}
