package ru.melvilor.dmbonus.reviews.presentation.mediagallery.gallery

import android.graphics.Rect
import android.view.View
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerAdapter
import ru.melvilor.dmbonus.utils.DimensionUtils

class GalleryItemDecoration : RecyclerView.ItemDecoration() {

    /**
     * 1dp per side; two neighbouring cells each add their own offset, so the visible gap between
     * them is 2dp.
     */
    private val spacing = DimensionUtils.dpToPx(1.dp)

    // Three-column grid: the first row has no top offset, the last row no bottom offset,
    // and the outer columns have no offset on their outer side.
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Throws ClassCastException unless the adapter is a RecyclerAdapter and the item uses
        // GridLayoutManager.LayoutParams.
        val totalItemCount = (parent.adapter as RecyclerAdapter).itemCount
        val layoutParams = view.layoutParams as GridLayoutManager.LayoutParams
        val column = layoutParams.spanIndex

        val top = if (position < 3) {
            0
        } else {
            spacing
        }
        // With 9 items the last row is positions 6 to 8. It starts at (9-1)/3*3=6, so positions
        // 6 to 8 drop their bottom offset. Position 5 (column 2) is below 6 and keeps it.
        val bottom = if (position >= (totalItemCount - 1) / 3 * 3) {
            0
        } else {
            spacing
        }

        // A span index outside 0..2 leaves outRect as it was passed in.
        when (column) {
            0 -> {
                outRect.left = 0
                outRect.top = top
                outRect.right = spacing
                outRect.bottom = bottom
            }
            1 -> {
                outRect.left = spacing
                outRect.top = top
                outRect.right = spacing
                outRect.bottom = bottom
            }
            2 -> {
                outRect.left = spacing
                outRect.top = top
                outRect.right = 0
                outRect.bottom = bottom
            }
        }
    }
}
