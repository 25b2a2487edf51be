/*
 * Picks the ViewModelProvider.Factory for a view model: the lazy owner's default factory when it
 * implements HasDefaultViewModelProviderFactory, otherwise the fragment's own default factory.
 */
package ru.melvilor.dmbonus.catalog.presentation.categorypage

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class CategoryPageViewModelFactoryProducer(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<Any>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // The owner must be a ViewModelStoreOwner, or the cast throws ClassCastException.
        return ((ownerDelegate.value as ViewModelStoreOwner) as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
