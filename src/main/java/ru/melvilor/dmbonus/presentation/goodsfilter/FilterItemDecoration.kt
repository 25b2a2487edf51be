/*
 * Gives each item in the goods filter list its spacing. RecyclerView calls getItemOffsets for
 * every child, and the child's view class alone picks the four offsets; position and state are not
 * used.
 */
package ru.melvilor.dmbonus.presentation.goodsfilter

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import ru.melvilor.dmbonus.ui.filteritem.FilterItem
import ru.melvilor.dmbonus.ui.filteritem.FilterLargeItem
import ru.melvilor.dmbonus.ui.rangeitem.RangeItemView
import ru.melvilor.dmbonus.ui.searchinput.SearchInput
import ru.melvilor.dmbonus.ui.storefilteritem.StoreFilterItemView
import ru.melvilor.dmbonus.ui.titleitem.TitleItem

import ru.melvilor.dmbonus.utils.dp

class FilterItemDecoration() : RecyclerView.ItemDecoration() {

    private var verticalSpaceHeight : Int = 0

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The branches are checked in order, and the first type match sets all four sides. A view
        // that matches no branch keeps the rect RecyclerView passed in, so this decoration adds no
        // spacing to it.
        when(view) {
            is StoreFilterItemView -> {
                outRect.left = 0
                // For example, if a TitleItem follows a store item, the space between them is this
                // item's bottom 16 plus the title's top 16.
                outRect.top = dp(8)
                outRect.right = 0
                outRect.bottom = dp(16)
            }
            is RangeItemView -> {
                outRect.left = 0
                outRect.top = dp(2f)
                outRect.right = 0
                outRect.bottom = dp(2f)
            }
            is FilterItem.View -> {
                // Filter chips get equal offsets on every side. Under the flexbox layout, two
                // neighbouring chips are therefore separated by dp(2f) from each plus dp(2f) from
                // the other, and the same happens between rows.
                outRect.left = dp(2f)
                outRect.top = dp(2f)
                outRect.right = dp(2f)
                outRect.bottom = dp(2f)
            }
            is FilterLargeItem.View -> {
                outRect.left = dp(2f)
                outRect.top = dp(2f)
                outRect.right = dp(2f)
                outRect.bottom = dp(2f)
            }
            is TitleItem.View -> {
                outRect.left = 0
                outRect.top = dp(16)
                outRect.right = 0
                outRect.bottom = dp(8)
            }
            is SearchInput.View -> {
                outRect.left = 0
                outRect.top = dp(16f)
                outRect.right = 0
                outRect.bottom = dp(16f)
            }
        }

    }

}
