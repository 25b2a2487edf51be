/*
 * Sets per-row spacing for the goods filter list. getItemOffsets matches each child view's type
 * and writes its left, top, right and bottom offsets into outRect, and RecyclerView reserves that
 * space around the view during layout. Sizes are given in dp and passed through
 * DimensionUtils.dpToPx.
 */
package ru.melvilor.dmbonus.catalog.presentation.goodsfilter

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import ru.melvilor.dmbonus.ui.filteritem.FilterItem
import ru.melvilor.dmbonus.ui.filteritem.FilterLargeItem
import ru.melvilor.dmbonus.ui.rangeitem.RangeItemView
import ru.melvilor.dmbonus.ui.searchinput.SearchInput
import ru.melvilor.dmbonus.ui.storefilteritem.StoreFilterItemView
import ru.melvilor.dmbonus.ui.titleitem.TitleItem
import ru.melvilor.dmbonus.utils.DimensionUtils

class FilterItemDecoration : RecyclerView.ItemDecoration() {

    private var verticalSpaceHeight = 0

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Gaps between neighbours add up: a store row (16dp bottom) followed by a title (16dp top)
        // leaves 32dp. Views matching no branch get nothing set here.
        when (view) {
            is StoreFilterItemView -> {
                outRect.left = 0
                outRect.top = DimensionUtils.dpToPx(8)
                outRect.right = 0
                outRect.bottom = DimensionUtils.dpToPx(16)
            }
            is RangeItemView -> {
                outRect.left = 0
                outRect.top = DimensionUtils.dpToPx(2f)
                outRect.right = 0
                outRect.bottom = DimensionUtils.dpToPx(2f)
            }
            is FilterItem.View, is FilterLargeItem.View -> {
                outRect.left = DimensionUtils.dpToPx(2f)
                outRect.top = DimensionUtils.dpToPx(2f)
                outRect.right = DimensionUtils.dpToPx(2f)
                outRect.bottom = DimensionUtils.dpToPx(2f)
            }
            is TitleItem.View -> {
                outRect.left = 0
                outRect.top = DimensionUtils.dpToPx(16)
                outRect.right = 0
                outRect.bottom = DimensionUtils.dpToPx(8)
            }
            is SearchInput.View -> {
                outRect.left = 0
                outRect.top = DimensionUtils.dpToPx(16f)
                outRect.right = 0
                outRect.bottom = DimensionUtils.dpToPx(16f)
            }
        }
    }
}
