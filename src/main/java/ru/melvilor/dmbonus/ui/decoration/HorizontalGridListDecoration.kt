/*
 * Sets spacing for a grid RecyclerView whose positions fall into consecutive runs of rowsCount.
 * Each item gets a bottom gap unless it is the last of its run, and a right gap unless it sits in
 * the final run. Positions in noOffsetPos get no gap.
 */
package ru.melvilor.dmbonus.ui.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Item decoration for a horizontal grid: adds [offsetBetween] between items,
 * except for positions listed in [noOffsetPos].
 */

class HorizontalGridListDecoration constructor(
    private val offsetBetween: Int,
    private val rowsCount: Int,
    private val noOffsetPos: List<Int> = emptyList()
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {

        val parentLayoutManager = parent.layoutManager
        val position = parentLayoutManager?.getPosition(view)
        val itemCount = parent.adapter?.itemCount

        // Without a layout manager or an adapter, the default decoration runs, which gives no
        // offsets.
        if (position == null || itemCount == null) return super.getItemOffsets(outRect, view, parent, state)

        val spanSize = if (parentLayoutManager is GridLayoutManager) {
            parentLayoutManager.spanSizeLookup.getSpanSize(position)
        } else {
            1
        }

        // rowsCount must be non-zero. With 7 items and rowsCount 3, the final run is 6 / 3 = 2 and
        // position 4 is in run 1, so the distance is 1; position 6 gives 0.
        val rowDistanceToLast = (itemCount - 1) / rowsCount - position / rowsCount
        val isLastRow = rowDistanceToLast == 0
        val isLastInRow = (position + 1) % rowsCount == 0

        if (!noOffsetPos.contains(position)) {

            if (!isLastInRow) {
                outRect.bottom = offsetBetween
            }

            // && binds tighter than ||, so a multi-span item in the final run still gets a right
            // gap unless it is the very last item.
            if (!isLastRow || spanSize > 1 && position < itemCount - 1) {
                outRect.right = offsetBetween
            }
        }

    }
}
