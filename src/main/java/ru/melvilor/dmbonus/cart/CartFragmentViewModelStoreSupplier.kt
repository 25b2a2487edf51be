/*
 * Returns the ViewModelStore of the lazily resolved owner, resolving the lazy on first use.
 */
package ru.melvilor.dmbonus.cart

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class CartFragmentViewModelStoreSupplier(private val viewModelLazy: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {

	override fun invoke(): ViewModelStore {
		return viewModelLazy.value.viewModelStore
	}
}
