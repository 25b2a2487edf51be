/*
 * A zero-argument function reference that calls updateBuyButton on its bound receiver.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates

import kotlin.jvm.internal.FunctionReferenceImpl

class ProductFunctionRef(
    arity: Int,
    receiver: Any?,
    owner: Class<*>?,
    name: String,
    tail: String?,
    bound: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, tail, bound), Function0<Unit> {
    /**
     * The receiver must be a ProductActionsDelegate, or this cast throws ClassCastException.
     */
    override fun invoke() {
        (receiver as ProductActionsDelegate).updateBuyButton()
    }
}
