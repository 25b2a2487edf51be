/*
 * Gives every list item an 8 dp inset on each side. Two neighbouring items therefore end up 16 dp
 * apart, and items at the edges sit 8 dp from the list's bounds.
 */
package ru.melvilor.dmbonus.cabinet.presentation.feedback

import android.graphics.Rect
import android.view.View
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.RecyclerView
import ru.melvilor.dmbonus.utils.DimensionUtils

class SpacingItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.left = DimensionUtils.dpToPx(8.dp)
        outRect.top = DimensionUtils.dpToPx(8.dp)
        outRect.right = DimensionUtils.dpToPx(8.dp)
        outRect.bottom = DimensionUtils.dpToPx(8.dp)
    }
}
