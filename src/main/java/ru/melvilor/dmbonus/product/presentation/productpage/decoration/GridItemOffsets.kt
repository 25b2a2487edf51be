/*
 * Sets the gaps around single-span GoodItem cells in a grid. Each such cell gets a top gap, a wide
 * gap on the outer edge of the grid, a narrow gap between columns, and a bottom gap only when a
 * RecyclerContainerItem.State row sits one or two adapter positions later. Other view types, cells
 * wider than one span, layout managers that are not a GridLayoutManager, and views with no adapter
 * position keep the rect that RecyclerView passes in.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.decoration

import android.graphics.Rect
import android.view.View
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.melvilor.dmbonus.ext.getItemViewTypeOrNull
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.ext.resolveViewType
import ru.melvilor.dmbonus.ui.gooditem.GoodItem
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItem
import ru.melvilor.dmbonus.utils.dpToPx

internal class GridItemOffsets : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        if (view is GoodItem.View) {
            // Span size and span index come only from a GridLayoutManager. With any other layout
            // manager the method returns here and adds no offsets.
            val layoutManager = parent.layoutManager as? GridLayoutManager ?: return
            val adapterPosition = parent.getChildAdapterPosition(view)
            // The span lookups and the neighbour check below need a real adapter position, so
            // NO_POSITION skips the whole block.
            if (adapterPosition != RecyclerView.NO_POSITION) {
                val isSingleSpan =
                    layoutManager.spanSizeLookup.getSpanSize(adapterPosition) == 1
                // Full-width rows, such as headers that span all columns, are left without
                // offsets.
                if (isSingleSpan) {
                    val spanCount = layoutManager.spanCount
                    // The span index is the cell's column. With spanCount 2, index 0 is the first
                    // column and index 1 is the last. With spanCount 1, index 0 is both, so both
                    // sides get largeSpacing.
                    val spanIndex = layoutManager.spanSizeLookup.getSpanIndex(adapterPosition, spanCount)
                    val isFirstSpan = spanIndex == 0
                    val isLastSpan = spanIndex == spanCount - 1
                    // View type id of the container row. It is compared against the types of the
                    // next one and two items.
                    val stateId = RecyclerContainerItem.State::class.resolveViewType()
                    outRect.top = topSpacing
                    // Bottom gap only when a recycler container follows shortly after
                    outRect.bottom = topSpacing.takeIf {
                        (1..2 /* offset to 1-2 items after current */).any { offset ->
                            val position = parent.getChildAdapterPosition(view)
                            val adapter = parent.adapter
                            // A missing adapter, or a type that comes back null, is turned into 0
                            // before it is compared with stateId.
                            adapter?.getItemViewTypeOrNull(position + offset).orZeroInt() == stateId
                        }
                    } ?: 0
                    // Example with spanCount 3: column 0 gets left 8dp and right 4dp, column 1
                    // gets 4dp on both sides, and column 2 gets 4dp and 8dp. Two neighbours
                    // together therefore leave 8dp between them, the same as the outer edges.
                    outRect.left =
                        if (isFirstSpan) {
                            largeSpacing
                        } else {
                            smallSpacing
                        }
                    outRect.right =
                        if (isLastSpan) {
                            largeSpacing
                        } else {
                            smallSpacing
                        }
                }
            }
        }
    }

    companion object {
        /**
         * All three are converted to pixels once, when the companion is first used, and then
         * reused on every call.
         */
        private val topSpacing = dpToPx(8.dp)
        private val largeSpacing = dpToPx(8.dp)
        private val smallSpacing = dpToPx(4.dp)
    }
}
