/*
 * Returns the provider's cart fragment, typed as a ViewModelStoreOwner.
 */
package ru.melvilor.dmbonus.cart

import androidx.lifecycle.ViewModelStoreOwner

class CartFragmentOwnerSupplier(private val provider: CartFragmentOwnerProvider) : () -> ViewModelStoreOwner {

	override fun invoke(): ViewModelStoreOwner {
		return provider.invoke()
	}
}
