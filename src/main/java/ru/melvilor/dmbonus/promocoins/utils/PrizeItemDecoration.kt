/*
 * Spaces prize views in a two-column grid. Each one gets a top gap, a wider margin on its outer
 * side than on its inner side, and a larger bottom gap if it sits on the final row. The grid is
 * taken to start at the first adapter item whose view type matches this view's. Column and
 * last-row positions are counted from that item. Views that are not prize views are left
 * untouched.
 */
package ru.melvilor.dmbonus.promocoins.utils

import android.graphics.Rect
import android.view.View
import androidx.compose.ui.unit.Dp
import androidx.recyclerview.widget.RecyclerView
import ru.melvilor.dmbonus.promocoins.ui.PromocoinsPrizeItem
import ru.melvilor.dmbonus.utils.toPx

internal class PrizeItemDecoration : RecyclerView.ItemDecoration() {

    private val spanCount = 2

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {

        if (view !is PromocoinsPrizeItem.View) {
            return
        }

        val prizeViewType = parent.getChildViewHolder(view).itemViewType
        val adapter = parent.adapter
        // This scans the whole adapter on every call and gives -1 when there is no adapter or no
        // item of that type.
        val firstPrizeViewIndex = if (adapter == null) -1 else (0 until adapter.itemCount).indexOfFirst { adapter.getItemViewType(it) == prizeViewType }
        val firstElementIndexInGrid = if (firstPrizeViewIndex == -1) 0 else firstPrizeViewIndex
        // Counts every item from the first prize in the adapter to the end of the adapter.
        val totalItems = state.itemCount - firstElementIndexInGrid
        val itemsInLastRow = totalItems % spanCount
        // For example, if the first prize is at 3 and itemCount is 8, then totalItems is 5, one
        // item is left over, and the bound is 5+3-1=7. With 4 prizes starting at 3, the bound is
        // 4+3-2=5, so positions 5 and 6 get the gap.
        val lastFullRowStart = if (itemsInLastRow == 0) {
            totalItems + firstElementIndexInGrid - spanCount
        } else {
            totalItems + firstElementIndexInGrid - itemsInLastRow
        }

        val itemPosition = parent.getChildAdapterPosition(view)
        if (itemPosition == RecyclerView.NO_POSITION) {
            return
        }

        // Column 0 is the left column, so it gets 8dp outside on the left and 4dp toward its
        // neighbour.
        val columnIndex = (itemPosition - firstElementIndexInGrid) % spanCount

        outRect.apply {
            top = Dp(8f).toPx()
            left = if (columnIndex == 0) Dp(8f).toPx() else Dp(4f).toPx()
            right = if (columnIndex == 0) Dp(4f).toPx() else Dp(8f).toPx()
            // The taller bottom gap goes only to positions at or after the computed last-row
            // bound.
            bottom = if (itemPosition >= lastFullRowStart) Dp(29f).toPx() else 0
        }
    }

}
