/*
 * Adds 8dp of space below each RecyclerView item and none on the other sides, so stacked filter
 * blocks are spaced apart vertically; the dp values are converted to pixels on every call.
 */
package ru.melvilor.dmbonus.filters2.ui

import android.graphics.Rect
import android.view.View
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.RecyclerView
import ru.melvilor.dmbonus.utils.DimensionUtils

class FilterItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.let {
            it.left = DimensionUtils.dpToPx(0.dp)
            it.top = DimensionUtils.dpToPx(0.dp)
            it.right = DimensionUtils.dpToPx(0.dp)
            it.bottom = DimensionUtils.dpToPx(8.dp)
        }
    }
}
