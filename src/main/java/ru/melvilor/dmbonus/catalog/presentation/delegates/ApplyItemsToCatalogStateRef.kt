/*
 * Wraps a CatalogFastFiltersDelegate as a no-argument Kotlin function, so code that accepts only a
 * Function0 can run its applyItemsToCatalogState.
 */
package ru.melvilor.dmbonus.catalog.presentation.delegates

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound function reference that applies the items of its [CatalogFastFiltersDelegate] receiver.
 */
internal class ApplyItemsToCatalogStateRef(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function0<Any?> {
    /**
     * The bound receiver must be a CatalogFastFiltersDelegate, or the cast throws before anything
     * is applied. The result is Unit, which fits the Any? return type.
     */
    override fun invoke() {
        (this.receiver as CatalogFastFiltersDelegate).applyItemsToCatalogState()
    }
}
