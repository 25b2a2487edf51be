/*
 * A zero-argument function object whose invoke casts its bound receiver to
 * ProductPageAppBarDelegate and calls sendSearchOpened. A receiver of any other type throws
 * ClassCastException at call time.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates

import kotlin.jvm.internal.AdaptedFunctionReference

public class ProductPageActionReference(
    arity: kotlin.Int,
    receiver: kotlin.Any,
    owner: Class<*>,
    name: kotlin.String,
    signature: kotlin.String,
    flags: kotlin.Int
) : AdaptedFunctionReference(arity, receiver, owner, name, signature, flags), kotlin.jvm.functions.Function0<Unit> {
    override fun invoke() {
        (this.receiver as ProductPageAppBarDelegate).sendSearchOpened()
    }
}
