/*
 * A no-argument function object that opens the cart through the cart navigation of its receiver.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates

import kotlin.jvm.internal.FunctionReferenceImpl

class ReloadFunctionReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(
    arity,
    receiver,
    owner,
    name,
    signature,
    flags
), () -> Unit {
    /**
     * The receiver must be an OrderEntriesDelegate; otherwise the cast throws.
     */
    override fun invoke() {
        (receiver as OrderEntriesDelegate).cartNav.openCart()
    }
}
