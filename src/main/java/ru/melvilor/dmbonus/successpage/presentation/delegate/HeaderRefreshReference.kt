/*
 * Routes a header refresh action from a SuccessHeaderDelegate receiver to the payment process
 * delegate's orders navigation.
 */
package ru.melvilor.dmbonus.successpage.presentation.delegate

import kotlin.jvm.internal.AdaptedFunctionReference

class HeaderRefreshReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>?,
    name: String?,
    signature: String?,
    flags: Int
) : AdaptedFunctionReference(arity, receiver, owner, name, signature, flags), () -> Unit {

    override fun invoke() {
        val successHeaderDelegate = this.receiver as SuccessHeaderDelegate
        // Any link of this chain may be null, and if one is, the call does nothing.
        val paymentProcessDelegate =
            successHeaderDelegate.presenter?.viewModel?.delegateHolder?.paymentProcessDelegate
        paymentProcessDelegate?.gotoOrders2()
    }
}
