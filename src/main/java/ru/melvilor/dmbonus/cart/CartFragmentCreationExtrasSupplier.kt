/*
 * Supplies view model creation extras from the lazily resolved store owner; the lazy is resolved
 * on the first call.
 */
package ru.melvilor.dmbonus.cart

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CartFragmentCreationExtrasSupplier(private val viewModelLazy: Lazy<ViewModelStoreOwner>) : () -> CreationExtras {

	override fun invoke(): CreationExtras {
		// Owners without a default factory get CreationExtras.Empty.
		return (viewModelLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
	}
}
