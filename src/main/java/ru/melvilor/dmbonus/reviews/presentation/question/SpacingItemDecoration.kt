/*
 * A RecyclerView decoration that sets the offsets on all four sides of every item.
 */
package ru.melvilor.dmbonus.reviews.presentation.question

import android.graphics.Rect
import android.view.View
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.RecyclerView
import ru.melvilor.dmbonus.utils.dpToPx

class SpacingItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // 0.dp converts to 0 px, so each side gets a zero offset and items sit with no extra gaps.
        outRect.top = 0.dp.dpToPx
        outRect.bottom = 0.dp.dpToPx
        outRect.left = 0.dp.dpToPx
        outRect.right = 0.dp.dpToPx
    }
}
