/*
 * Function-reference object whose invoke casts the bound receiver to ScannerViewModel and opens
 * the given Goods; the constructor arguments go unchanged to FunctionReferenceImpl.
 */
package ru.melvilor.dmbonus.scanner.presentation

import kotlin.jvm.internal.FunctionReferenceImpl

import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods

class GoodsSelectedFunction(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<Goods, Unit> {

    override fun invoke(p0: Goods) {
        (receiver as ScannerViewModel).openProduct(p0)
    }
}
