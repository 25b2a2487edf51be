/*
 * A one-argument function object that passes its string to copyPromoCode on the promoCodesDelegate
 * of its bound PromoCodesDelegate receiver. The cast runs on each invoke, so a receiver of the
 * wrong type throws at that point.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates

import kotlin.jvm.internal.FunctionReferenceImpl

public class StringForwardReference(
    arity: kotlin.Int,
    receiver: kotlin.Any,
    owner: Class<*>,
    name: kotlin.String,
    signature: kotlin.String,
    flags: kotlin.Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), kotlin.jvm.functions.Function1<String, Unit> {
    override fun invoke(p1: String) {
        (this.receiver as ru.melvilor.dmbonus.product.presentation.productpage.delegates.PromoCodesDelegate).promoCodesDelegate.copyPromoCode(p1)
    }
}
