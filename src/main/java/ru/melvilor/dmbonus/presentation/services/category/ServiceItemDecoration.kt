/*
 * Sets RecyclerView item spacing on the services screens according to the type of each item view.
 * Partner bullet rows get only a top gap, and support category and contact rows get 16dp side
 * margins. Service category cells get grid spacing, worked out from the GridLayoutManager span
 * count and from where the category items start and end in the RecyclerAdapter. Views of any other
 * type are left with the offsets they arrive with.
 */
package ru.melvilor.dmbonus.presentation.services.category

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.melvilor.recycli.adapters.RecyclerAdapter

import ru.melvilor.dmbonus.ui.services.category.ServiceCategoryItem
import ru.melvilor.dmbonus.ui.services.provider.ServicePartnerBulletDescriptionItem
import ru.melvilor.dmbonus.ui.services.support.ServiceSupportCategoryItem
import ru.melvilor.dmbonus.ui.services.support.ServiceSupportContactItem

import ru.melvilor.dmbonus.utils.dpToPx

class ServiceItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        when (view) {
            is ServicePartnerBulletDescriptionItem.View -> {
                outRect.left = 0
                // Adapter position 0 gets no top gap. Every other bullet row is pushed down by 24
                // pixels, a value that is not passed through dpToPx.
                outRect.top = if (parent.getChildLayoutPosition(view) == 0) 0 else 24
                outRect.right = 0
                outRect.bottom = 0
            }
            is ServiceSupportCategoryItem.View -> {
                outRect.left = 16f.dpToPx()
                outRect.top = 0
                outRect.right = 16f.dpToPx()
                outRect.bottom = 0
            }
            is ServiceSupportContactItem.View -> {
                outRect.left = 16f.dpToPx()
                outRect.top = 0
                outRect.right = 16f.dpToPx()
                outRect.bottom = 0
            }
            is ServiceCategoryItem.View -> {
                // The forced cast means category cells must sit in a GridLayoutManager; any other
                // layout manager throws here.
                val spanCount = (parent.layoutManager!! as GridLayoutManager).spanCount
                val dp = 4f
                val outerOffset = 16f.dpToPx()
                val verticalLoopSpace = 0f.dpToPx()
                // This is the adapter index of the first category item, or -1 if none is found.
                // Columns and rows are then counted from the start of the category block, not from
                // the full-width items above it.
                val firstVisibleIndex =
                    (parent.adapter as RecyclerAdapter).let { recyclerAdapter ->
                        (0..recyclerAdapter.itemCount).firstOrNull {
                            recyclerAdapter.getItem(it) is ServiceCategoryItem.State
                        } ?: -1
                    }
                // This is the adapter index of the last category item, found by scanning
                // backwards, or -1 if none is found.
                val lastVisibleIndex =
                    (parent.adapter as RecyclerAdapter).let { recyclerAdapter ->
                        (recyclerAdapter.itemCount - 1 downTo 0).firstOrNull {
                            recyclerAdapter.getItem(it) is ServiceCategoryItem.State
                        } ?: -1
                    }
                // Example with two spans and categories at adapter positions 1 to 5: the view at
                // adapter position 5 gives position 4. That is column 0, not the first row, and
                // the last row because 4 > 5 - 1 - 2. So its left offset is 16dp, its top and
                // right offsets are 4dp, and its bottom offset is 0.
                val position =
                    (parent.layoutManager?.getPosition(view) ?: 0) - firstVisibleIndex //Индекс item в списке
                val isFirstRow = position < spanCount
                val isLastRow = position > lastVisibleIndex - firstVisibleIndex - spanCount
                val row = position % spanCount // item column
                val inset = dp.dpToPx() //Общий для всех item-ов
                outRect.left = inset
                outRect.top = inset
                outRect.right = inset
                outRect.bottom = inset
                // Edge columns swap the 4dp inset for a 16dp margin to the screen edge. The gap
                // between two neighbouring cells still adds up to 8dp.
                if (row == 0) {
                    outRect.left = outerOffset
                }
                if (row == spanCount - 1) {
                    outRect.right = outerOffset
                }
                // The first row gets 16dp above it. The last row gets no bottom gap, because
                // verticalLoopSpace is 0dp.
                if (isFirstRow) {
                    outRect.top = outerOffset
                }
                if (isLastRow) {
                    outRect.bottom = verticalLoopSpace
                }
            }
        }
    }
}
