/*
 * Adapts an OrdersListBasketDelegate into a no-argument function that reloads its parent page's
 * current page, when one exists.
 */
package ru.melvilor.dmbonus.orderslist.presentation.delegate

import kotlin.jvm.internal.FunctionReferenceImpl

class PageRefreshRef(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), () -> Unit {
    override fun invoke() {
        (receiver as OrdersListBasketDelegate).parentPage?.loadCurrentPage()
    }
}
