/*
 * Sets the bottom margin of the fragment's snacks container from a button visibility flag.
 */
package ru.melvilor.dmbonus.cart

import android.graphics.Rect
import androidx.recyclerview.widget.RecyclerView
import ru.melvilor.dmbonus.IdProvider
import ru.melvilor.dmbonus.ext.setBottomMargin

class CartNextButtonHeightHandler(
	private val defaultHeight: Int,
	private val fallbackHeight: Int,
	private val recycler: RecyclerView,
	private val fragment: CartFragment,
) : (Boolean) -> Unit {

	override fun invoke(isVisible: Boolean) {
		// True gives defaultHeight; false measures the list, falling back to fallbackHeight when
		// no matching child is attached.
		val height = if (isVisible) {
			defaultHeight
		} else {
			val temp = Rect()
			// The last visible "next_butt" child decides the height
			(0 until recycler.childCount).fold(fallbackHeight) { acc, i ->
				val child = recycler.getChildAt(i)
				if (child is IdProvider && child.provideId() == "next_butt") {
					// Only the on-screen part of the child is measured, so a partly clipped button
					// yields its visible height.
					child.getGlobalVisibleRect(temp)
					return@fold temp.height()
				}
				acc
			}
		}
		// A null container skips the margin update.
		fragment.snacksContainer?.let {
			setBottomMargin(height, it)
		}
	}
}
