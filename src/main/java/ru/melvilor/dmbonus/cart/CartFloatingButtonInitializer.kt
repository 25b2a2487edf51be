/*
 * Builds the floating checkout button helper for a recycler and button view, and stores it on the
 * fragment.
 */
package ru.melvilor.dmbonus.cart

import androidx.recyclerview.widget.RecyclerView
import ru.melvilor.dmbonus.ui.DmFloatingButtonHelper
import ru.melvilor.dmbonus.ui.checkoutbutton.CheckoutButtonItemView

class CartFloatingButtonInitializer(
	private val fragment: CartFragment,
	private val minHeight: Int,
	private val extraOffset: Int,
) : (RecyclerView, CheckoutButtonItemView) -> Unit {

	override fun invoke(recycler: RecyclerView, floatingNext: CheckoutButtonItemView) {
		// This replaces any helper already stored. The bottom callback receives minHeight and
		// extraOffset, which it uses to set the snacks container margin.
		fragment.floatingButtonHelper =
			DmFloatingButtonHelper(
				recyclerView = recycler,
				buttonId = "next_butt",
				view = floatingNext,
				isCornerAnchorPoint = true,
				bottomCallBack = CartNextButtonHeightHandler(
					minHeight,
					extraOffset,
					recycler,
					fragment
				)
			)
	}
}
