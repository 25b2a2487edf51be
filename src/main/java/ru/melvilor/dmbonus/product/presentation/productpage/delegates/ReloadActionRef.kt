/*
 * A no-argument callable bound to a ProductPageAppBarDelegate receiver; invoking it calls
 * shareProduct on that delegate.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates

import kotlin.jvm.internal.FunctionReferenceImpl

class ReloadActionRef(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function0<kotlin.Unit> {
    override fun invoke() {
        (receiver as ProductPageAppBarDelegate).shareProduct()
    }
}
