/*
 * A bound one-argument function reference that passes its String to toggleUnavailableEntries on
 * its receiver, which is cast to OrderEntriesDelegate. A receiver of any other type throws
 * ClassCastException.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates

import kotlin.jvm.internal.FunctionReferenceImpl

class ToggleUnavailableEntriesReference(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags), (String) -> Unit {

    override fun invoke(p0: String) {
        (receiver as OrderEntriesDelegate).toggleUnavailableEntries(p0)
    }
}
