/*
 * A zero-argument function object whose invoke casts the bound receiver to
 * ProductPageAppBarDelegate and calls toggleFavorite once per call. A receiver of another type
 * throws ClassCastException when invoked.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates

import kotlin.jvm.internal.FunctionReferenceImpl

public class UnitActionReference(
    arity: kotlin.Int,
    receiver: kotlin.Any,
    owner: Class<*>,
    name: kotlin.String,
    signature: kotlin.String,
    flags: kotlin.Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), kotlin.jvm.functions.Function0<Unit> {
    override fun invoke() {
        (this.receiver as ru.melvilor.dmbonus.product.presentation.productpage.delegates.ProductPageAppBarDelegate).toggleFavorite()
    }
}
