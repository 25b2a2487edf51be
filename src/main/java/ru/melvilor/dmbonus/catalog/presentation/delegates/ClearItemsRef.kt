/*
 * Exposes a CatalogFastFiltersDelegate's clearItems as a no-argument Kotlin function bound to that
 * delegate.
 */
package ru.melvilor.dmbonus.catalog.presentation.delegates

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound function reference that clears the items of its [CatalogFastFiltersDelegate] receiver.
 */
internal class ClearItemsRef(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function0<Any?> {
    override fun invoke() {
        // The receiver must be a CatalogFastFiltersDelegate, or the cast throws before anything is
        // cleared.
        val delegate = (this.receiver as CatalogFastFiltersDelegate)
            delegate.clearItems()
    }
}
