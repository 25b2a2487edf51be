/*
 * Adds spacing around single-span cells in a RecyclerView grid driven by a GridLayoutManager; with
 * any other layout manager no offsets are set. Each cell's span index decides whether a side gets
 * the full 8dp or half of it, so two inner halves together make one full gap.
 */
package ru.melvilor.dmbonus.zoo.charity.impl.presentation.screen.list.decoration

import android.graphics.Rect
import android.view.View
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.melvilor.dmbonus.utils.toPx

internal class GridSpacingDecoration : RecyclerView.ItemDecoration() {

    private val spacing = 8.dp.toPx()
    private val halfSpacing = spacing / 2
    private val verticalSpacing = 8.dp.toPx()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val itemPosition = parent.getChildAdapterPosition(view)
        val itemManager = parent.layoutManager as? GridLayoutManager ?: return
        val totalSpanCount = itemManager.spanCount
        val spanSize = itemManager.spanSizeLookup.getSpanSize(itemPosition)
        val spanIndex = itemManager.spanSizeLookup.getSpanIndex(itemPosition, totalSpanCount)
        // Cells wider than one span keep zero offsets. For example, with 2 spans, index 0 gets
        // left 8dp and right 4dp, and index 1 gets left 4dp and right 8dp.
        if (spanSize == 1) {
            outRect.left = if (spanIndex == 0) spacing else halfSpacing
            outRect.right = if (spanIndex == totalSpanCount - 1) spacing else halfSpacing
            outRect.top = verticalSpacing
            outRect.bottom = 0
        }
    }
}
