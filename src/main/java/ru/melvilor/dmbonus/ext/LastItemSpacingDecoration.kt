/*
 * Adds the wrapped decoration's offsets to every child, then enlarges the bottom offset of the
 * adapter's last item so the list ends with extra space.
 */
package ru.melvilor.dmbonus.ext

import android.graphics.Rect
import android.view.View
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.RecyclerView
import ru.melvilor.dmbonus.ui.recycler.RecyclerItemDecoration
import ru.melvilor.dmbonus.utils.toPx

/**
 * Добавляет отступ для последнего элемента
 */
class LastItemSpacingDecoration(private val itemDecoration: RecyclerItemDecoration) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The wrapped decoration runs first, so the extra spacing is added on top of its bottom
        // offset instead of being overwritten.
        itemDecoration.getItemOffsets(outRect, view, parent, state)
        val itemPosition = parent.getChildAdapterPosition(view)
        if (itemPosition == (parent.adapter?.itemCount.orZeroInt() - 1)) {
            // For example, if the base bottom offset is 4 dp, the last item ends up with 12 dp,
            // converted to pixels.
            outRect.bottom += 8.dp.toPx()
        }
    }

}
