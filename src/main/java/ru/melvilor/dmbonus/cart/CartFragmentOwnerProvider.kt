/*
 * Returns the cart fragment it was built with, on every call.
 */
package ru.melvilor.dmbonus.cart

class CartFragmentOwnerProvider(
	private val fragment: CartFragment,
) : () -> CartFragment {

	override fun invoke(): CartFragment {
		return fragment
	}
}
