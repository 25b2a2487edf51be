/*
 * A two-argument function object bound to a PromoCodesDelegate receiver. Invoke forwards both
 * strings, in the same order, to that receiver's promoCodesDelegate.openPromoLink. The receiver is
 * cast on every call, so a receiver of another type throws ClassCastException then.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates

import kotlin.jvm.internal.FunctionReferenceImpl

public class PromoLinkReference(
    arity: kotlin.Int,
    receiver: kotlin.Any,
    owner: Class<*>,
    name: kotlin.String,
    signature: kotlin.String,
    flags: kotlin.Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags),
    kotlin.jvm.functions.Function2<String, String, Unit> {
    override fun invoke(p1: String, p2: String) {
        (this.receiver as ru.melvilor.dmbonus.product.presentation.productpage.delegates.PromoCodesDelegate).promoCodesDelegate.openPromoLink(
            p1,
            p2
        )
    }
}
