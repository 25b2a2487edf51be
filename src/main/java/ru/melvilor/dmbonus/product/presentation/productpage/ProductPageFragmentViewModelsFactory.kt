/*
 * Supplies a ViewModelProvider.Factory on demand, preferring the owner's default factory and
 * falling back to the fragment's own.
 */
package ru.melvilor.dmbonus.product.presentation.productpage

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ProductPageFragmentViewModelsFactory(
    private val thisViewModels: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {

    /**
     * Reading ownerDelegate.value resolves the lazy owner no earlier than this call; an owner
     * without a default factory yields the fragment's factory instead.
     */
    override fun invoke(): ViewModelProvider.Factory =
        ((ownerDelegate.value as? HasDefaultViewModelProviderFactory)
            ?.defaultViewModelProviderFactory
            ?: thisViewModels.defaultViewModelProviderFactory)
}
