/*
 * A smooth scroller that snaps the target item to the start of the list and shifts its scroll
 * distance by the fragment's toolbar height.
 */
package ru.melvilor.dmbonus.product.presentation.productpage

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearSmoothScroller

internal class ProductPageSmoothScroller(
    private val fragment: ProductPageFragment,
    context: Context
) : LinearSmoothScroller(context) {
    override fun calculateDyToMakeVisible(view: View?, snapPreference: Int): Int {
        // For example, a base distance of 300 with a 56-pixel toolbar returns 356, and with no
        // toolbar it returns 300.
        val dy = super.calculateDyToMakeVisible(view, snapPreference)
        // Offset by the toolbar height so the target isn't hidden under it
        return dy.plus(fragment.toolbar?.height ?: 0)
    }

    override fun getVerticalSnapPreference(): Int {
        return SNAP_TO_START
    }
}
