/*
 * Sizes and spaces the items of a carousel RecyclerView. When it holds more than one item, each
 * child gets the fixed width passed in. Offsets put 4dp only on inner edges.
 */
package ru.melvilor.dmbonus.ui.ordercarousel

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ru.melvilor.dmbonus.utils.DimensionUtils
import ru.melvilor.dmbonus.ext.updateViewSize

class MainPageOrderCarouselDecoration(
    private val carouselItemWidth: Int,
) : RecyclerView.ItemDecoration() {

    private var itemWidth = 0

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // With a single item, its width from the layout is kept.
        if (state.itemCount > 1) {
            if (itemWidth == 0) {
                itemWidth = carouselItemWidth
            }
            view.layoutParams = view.layoutParams.apply {
                width = itemWidth
            }
        }

        view.post { updateViewSize(-1, view) }

        val itemPosition = parent.getChildAdapterPosition(view)
        val itemCount = state.itemCount
        val side = DimensionUtils.dpToPx(4)

        outRect.apply {
            // Example: three items get left and right offsets of (0, 4dp), (4dp, 4dp) and (4dp,
            // 0).
            left = when (itemPosition) {
                0 -> 0
                else -> side
            }
            right = when (itemPosition) {
                itemCount - 1 -> 0
                else -> side
            }
        }
    }
}
