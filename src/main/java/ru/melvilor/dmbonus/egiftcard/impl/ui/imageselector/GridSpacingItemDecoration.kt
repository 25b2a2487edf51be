/*
 * Gives grid cells equal horizontal gaps by splitting spacing across each row's columns, and
 * half-spacing vertical gaps with none above the first row or below the last.
 */
package ru.melvilor.dmbonus.egiftcard.impl.ui.imageselector

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ru.melvilor.dmbonus.ext.orZeroInt

internal class GridSpacingItemDecoration(
    private val spacing: Int,
    private val itemsPerRow: Int,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        val pos = parent.getChildAdapterPosition(view)
        if (pos == RecyclerView.NO_POSITION) return
        val column = pos % itemsPerRow
        val itemCount = parent.adapter?.itemCount.orZeroInt()
        val rowCount = (itemCount + itemsPerRow - 1) / itemsPerRow
        val row = pos / itemsPerRow
        // With spacing 8 and 4 per row, column 0 gets left 0 and right 6 and column 1 gets left 2
        // and right 4, so neighbouring gaps sum to 8.
        outRect.left = spacing * column / itemsPerRow
        outRect.right = spacing - spacing * (column + 1) / itemsPerRow
        outRect.top = if (row == 0) 0 else spacing / 2
        outRect.bottom = if (row == rowCount - 1) 0 else spacing / 2
    }
}
