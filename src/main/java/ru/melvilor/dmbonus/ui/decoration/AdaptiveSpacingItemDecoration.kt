package ru.melvilor.dmbonus.ui.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts [spacing] pixels between the items of a list along its layout manager's orientation, and
 * between the columns of a grid. With [includeEdge] the first and last item get it outside too.
 */
class AdaptiveSpacingItemDecoration(
    private val spacing: Int,
    private val includeEdge: Boolean = false,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val itemCount = state.itemCount
        val layoutManager = parent.layoutManager
        val spanCount = (layoutManager as? GridLayoutManager)?.spanCount ?: 1
        val horizontal = (layoutManager as? LinearLayoutManager)?.orientation == RecyclerView.HORIZONTAL
        val column = position % spanCount
        val isFirstLine = position < spanCount
        val isLastLine = position >= itemCount - (itemCount - 1) % spanCount - 1

        val lineStart = if (isFirstLine) (if (includeEdge) spacing else 0) else 0
        val lineEnd = if (isLastLine) (if (includeEdge) spacing else 0) else spacing
        // Across the lines of a grid each column takes its share of the gaps between columns.
        val acrossStart = column * spacing / spanCount
        val acrossEnd = spacing - (column + 1) * spacing / spanCount

        if (horizontal) {
            outRect.set(lineStart, acrossStart, lineEnd, acrossEnd)
        } else {
            outRect.set(acrossStart, lineStart, acrossEnd, lineEnd)
        }
    }
}
