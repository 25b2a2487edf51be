/*
 * Exposes a ProductActionsDelegate as a no-argument callback that hands the delegate to
 * onGoodsUpdated.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates

import kotlin.jvm.internal.FunctionReferenceImpl

internal class ProductPageDelegateFunction(arity: Int, receiver: Any?, type: Class<*>?, name: String?, signature: String?, flags: Int) :
    FunctionReferenceImpl(arity, receiver, type, name, signature, flags), () -> Unit {
    override fun invoke() {
        // onGoodsUpdated is called through the ProductActionsDelegate type name, with the cast
        // receiver passed in as its argument.
        ProductActionsDelegate.onGoodsUpdated(receiver as ProductActionsDelegate)
    }
}
