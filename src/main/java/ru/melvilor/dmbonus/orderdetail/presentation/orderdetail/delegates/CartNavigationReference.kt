/*
 * A no-argument bound function reference: invoking it casts its bound receiver to
 * OrderEntriesDelegate and opens the cart through that delegate's cartNav.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates

import kotlin.jvm.internal.FunctionReferenceImpl

class CartNavigationReference(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags), () -> Unit {

    override fun invoke() {
        (receiver as OrderEntriesDelegate).cartNav.openCart()
    }
}
