/*
 * Lays out carousel items. When the list has more than one item, each child is forced to one fixed
 * width. Every child's height is set to match the parent after the current pass. A gap is added
 * between neighbours, but not at the two outer edges.
 */
package ru.melvilor.dmbonus.mainpage.ui.ordercarousel

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.RecyclerView
import ru.melvilor.dmbonus.ext.setHeight
import ru.melvilor.dmbonus.utils.dpToPx

internal class MainPageOrderCarouselDecoration(
    private val carouselItemWidth: Int
) : RecyclerView.ItemDecoration() {

    /**
     * Starts at zero and is filled from carouselItemWidth on the first multi-item pass; after that
     * it does not change.
     */
    private var itemWidth: Int = 0

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (state.itemCount > 1) {
            //recalculating item size
            if (itemWidth == 0) itemWidth = carouselItemWidth
            with(view.layoutParams) {
                width = itemWidth
                view.layoutParams = this
            }
        }

        view.post { view.setHeight(ViewGroup.LayoutParams.MATCH_PARENT) }

        // Calculating offsets
        val i = parent.getChildAdapterPosition(view)
        val lastIndex = state.itemCount - 1

        // For three items, position 0 gets left 0 and right 4dp, position 1 gets 4dp on both
        // sides, and position 2 gets left 4dp and right 0.
        outRect.left = if (i == 0) 0 else dpToPx(4.dp)
        outRect.right = if (i != lastIndex) dpToPx(4.dp) else 0
    }
}
