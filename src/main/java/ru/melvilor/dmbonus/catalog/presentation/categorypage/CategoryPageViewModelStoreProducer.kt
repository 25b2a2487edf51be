/*
 * Supplies the ViewModelStore of the lazily resolved owner. The first invocation initializes
 * ownerDelegate, and later calls reuse that owner.
 */
package ru.melvilor.dmbonus.catalog.presentation.categorypage

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class CategoryPageViewModelStoreProducer(
    private val ownerDelegate: Lazy<Any>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return (ownerDelegate.value as ViewModelStoreOwner).viewModelStore
    }
}
