/*
 * A no-argument function reference bound to a ProductPageAppBarDelegate receiver; invoking it
 * calls sendSearchOpened, and a receiver of another type makes the cast throw ClassCastException.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates

import kotlin.jvm.internal.AdaptedFunctionReference

class ReceiverCallFunction(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : AdaptedFunctionReference(arity, receiver, owner, name, signature, flags), Function0<Unit> {
    override fun invoke() {
        (receiver as ProductPageAppBarDelegate).sendSearchOpened()
    }
}
