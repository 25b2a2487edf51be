/*
 * Adds spacing above and below RecyclerContainerItem.View rows in a RecyclerView: 16 dp above, 8
 * dp below and none at the sides.
 */
package ru.melvilor.dmbonus.presentation.main.page

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItem

import ru.melvilor.dmbonus.utils.ViewUtils

class MainAppBarRecyclerDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Other item views are skipped, so they get no offsets from this decoration.
        if (view is RecyclerContainerItem.View) {
            outRect.left = 0
            outRect.top = ViewUtils.dpToPx(16)
            outRect.right = 0
            outRect.bottom = ViewUtils.dpToPx(8)
        }
    }
}
