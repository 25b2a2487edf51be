/*
 * Adapts an untyped owner producer into one typed as ViewModelStoreOwner, calling ownerProducer
 * again on each invocation.
 */
package ru.melvilor.dmbonus.catalog.presentation.categorypage

import androidx.lifecycle.ViewModelStoreOwner

class CategoryPageOwnerProducer(
    private val ownerProducer: () -> Any
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer() as ViewModelStoreOwner
    }
}
