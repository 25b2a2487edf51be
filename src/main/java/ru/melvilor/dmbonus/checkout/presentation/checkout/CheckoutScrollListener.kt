/*
 * Updates the app bar as the list scrolls. The background color depends on whether the first
 * visible item is past position 0. The elevation depends on whether item 0 is the first completely
 * visible item.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ru.melvilor.dmbonus.ext.orZeroInt

internal class CheckoutScrollListener(private val owner: CheckoutFragment) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        val layoutManager = owner.layoutManager
        val firstVisibleItemPosition = layoutManager?.findFirstVisibleItemPosition().orZeroInt()
        val completelyFirstVisibleItemPosition = owner.layoutManager?.findFirstCompletelyVisibleItemPosition()

        // Example: with item 0 half visible and item 1 fully visible, the first visible position
        // is 0, so the app bar gets backgroundColor. The first completely visible position is 1,
        // so the elevation is 12.
        if (recyclerView.visibility == View.VISIBLE && owner.layoutManager?.childCount.orZeroInt() > 0 && firstVisibleItemPosition > 0) {
            owner.binding.appBar.setBackgroundColor(owner.statusBarColor)
        } else {
            owner.binding.appBar.setBackgroundColor(owner.backgroundColor)
        }

        // A null layout manager, or no completely visible item, also gives elevation, because the
        // position is then not 0.
        if (completelyFirstVisibleItemPosition != 0) {
            owner.binding.appBar.elevation = ELEVATION
        } else {
            owner.binding.appBar.elevation = 0f
        }
    }

    companion object {
        private const val ELEVATION = 12f
    }
}
