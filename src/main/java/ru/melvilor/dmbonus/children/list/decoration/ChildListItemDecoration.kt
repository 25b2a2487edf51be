/*
 * Sets the spacing around each row of the children list's RecyclerView by checking the row view's
 * type. Category rows get 24dp on both sides, child rows get 8dp below, and the birthday banner
 * takes all four sides from the DpRect given to the constructor. This decoration sets no offset
 * for a view of any other type.
 */
package ru.melvilor.dmbonus.children.list.decoration

import android.graphics.Rect
import android.view.View
import androidx.compose.ui.unit.DpRect
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.RecyclerView
import ru.melvilor.dmbonus.children.ui.childlist.ChildListItem
import ru.melvilor.dmbonus.ui.birthdaysecond.birthdaybanner.BirthdayBannerItem
import ru.melvilor.dmbonus.uikit.categoryitem.CategoryItem
import ru.melvilor.dmbonus.utils.toPx

/**
 * The banner insets are kept in dp and turned into pixels again on every call.
 */
class ChildListItemDecoration(val birthdayBannerDpRect: DpRect) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        when (view) {
            is CategoryItem.View -> {
                // Top and bottom are set to 0 on purpose, so category rows get only the side
                // insets.
                outRect.left = 24.dp.toPx()
                outRect.top = 0
                outRect.right = 24.dp.toPx()
                outRect.bottom = 0
            }
            is ChildListItem.View -> {
                // Only the bottom is set, so the other three sides keep the values outRect already
                // held.
                outRect.bottom = 8.dp.toPx()
            }
            is BirthdayBannerItem.ViewBinder -> {
                // Each side is converted on its own, so an uneven rect such as left 16dp and top
                // 0dp carries over side by side.
                outRect.left = birthdayBannerDpRect.left.toPx()
                outRect.top = birthdayBannerDpRect.top.toPx()
                outRect.right = birthdayBannerDpRect.right.toPx()
                outRect.bottom = birthdayBannerDpRect.bottom.toPx()
            }
        }
    }
}
