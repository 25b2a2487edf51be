/*
 * Wraps a bound receiver as a no-argument function; invoking it casts that receiver to
 * ProductPageAppBarDelegate and calls its shareProduct.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates

import kotlin.jvm.internal.FunctionReferenceImpl

class CategoryPromoCodesRefresher(
        arity: Int,
        boundReceiver: Any,
        owner: Class<*>,
        name: String,
        signature: String,
        flags: Int
) : FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags), () -> Unit {
    override fun invoke() {
        (receiver as ProductPageAppBarDelegate).shareProduct()
    }
}
