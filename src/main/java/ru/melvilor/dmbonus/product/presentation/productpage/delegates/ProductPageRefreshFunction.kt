/*
 * Zero-argument function object that calls sendSearchOpened on its ProductPageAppBarDelegate
 * receiver whenever invoked.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates

import kotlin.jvm.internal.AdaptedFunctionReference

/**
 * Adapted reference to [ProductPageAppBarDelegate.sendSearchOpened].
 */
class ProductPageRefreshFunction(
    arity: Int,
    receiver: Any?,
    owner: Class<*>?,
    name: String?,
    signature: String?,
    flags: Int
) : AdaptedFunctionReference(arity, receiver, owner, name, signature, flags), Function0<Unit> {

    /**
     * A receiver of any other type makes this cast throw.
     */
    override fun invoke() {
        (receiver as ProductPageAppBarDelegate).sendSearchOpened()
    }
}
