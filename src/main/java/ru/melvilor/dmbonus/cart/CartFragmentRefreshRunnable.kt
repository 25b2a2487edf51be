/*
 * Applies the request state's refresh-loader flag to the fragment's refresh layout, and skips the
 * update if that layout is null.
 */
package ru.melvilor.dmbonus.cart

import ru.melvilor.dmbonus.cart.delegates.BasketEmptyStateDelegate

class CartFragmentRefreshRunnable(
	private val fragment: CartFragment,
	private val requestState: BasketEmptyStateDelegate.BasketRequestState,
) : Runnable {

	override fun run() {
		fragment.refreshLayout?.isRefreshing = requestState.showRefreshLoader
	}
}
