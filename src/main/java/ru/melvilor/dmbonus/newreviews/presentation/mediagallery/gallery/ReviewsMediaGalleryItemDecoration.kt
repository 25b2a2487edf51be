/*
 * Spaces the cells of a three-column grid by 1 dp, so neighbouring cells are 2 dp apart while the
 * grid's outer left and right edges stay flush. RecyclerView calls getItemOffsets for each child.
 * The child's span index picks its left and right insets, and its adapter position picks its top
 * and bottom insets.
 */
package ru.melvilor.dmbonus.newreviews.presentation.mediagallery.gallery

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.melvilor.recycli.adapters.RecyclerAdapter
import ru.melvilor.dmbonus.utils.DimensionUtils

class ReviewsMediaGalleryItemDecoration : RecyclerView.ItemDecoration() {
    private val paddingValue = DimensionUtils.dpToPx(1)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val childAdapterPosition = parent.getChildAdapterPosition(view)
        // Holds the last adapter index, not the count: with 10 items it is 9. The adapter must be
        // a RecyclerAdapter, or this cast throws.
        val itemCount = (parent.adapter as RecyclerAdapter).itemCount - 1

        // Children must carry GridLayoutManager params, or this cast throws. Spans other than 0 to
        // 2 fall through the when below and get no insets.
        val layoutParams = view.layoutParams as GridLayoutManager.LayoutParams
        val column = layoutParams.spanIndex
        // The first row gets no top padding, the last row no bottom padding
        val topPadding = if (childAdapterPosition < 3) 0 else paddingValue
        val bottomPadding = if (childAdapterPosition >= itemCount - 3 + column) 0 else paddingValue

        when (column) {
            0 -> {
                outRect.left = 0
                outRect.top = topPadding
                outRect.right = paddingValue
                outRect.bottom = bottomPadding
            }
            1 -> {
                outRect.left = paddingValue
                outRect.top = topPadding
                outRect.right = paddingValue
                outRect.bottom = bottomPadding
            }
            2 -> {
                outRect.left = paddingValue
                outRect.top = topPadding
                outRect.right = 0
                outRect.bottom = bottomPadding
            }
        }
    }
}
