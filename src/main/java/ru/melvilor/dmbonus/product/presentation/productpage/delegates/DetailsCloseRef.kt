/*
 * A no-argument callable bound to a ProductActionsDelegate receiver; invoking it closes details
 * through productProvider, and does nothing if productProvider is null.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates

import kotlin.jvm.internal.FunctionReferenceImpl

class DetailsCloseRef(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function0<kotlin.Unit> {
    override fun invoke() {
        (receiver as ProductActionsDelegate).productProvider?.closeDetails()
    }
}
