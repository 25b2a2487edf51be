/*
 * Supplies spacing for a RecyclerView: for each child view, getItemOffsets writes insets on all
 * four sides, chosen by the child view's runtime class.
 */
package ru.melvilor.dmbonus.ui.storesmap

import android.graphics.Rect
import android.view.View
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.RecyclerView
import ru.melvilor.dmbonus.ui.dummyempty.DummyEmptyItem
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItem
import ru.melvilor.dmbonus.ui.storefilteritem.StoreFilterItem
import ru.melvilor.dmbonus.ui.storeitem.StoreItem
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItem
import ru.melvilor.dmbonus.utils.dpToPx

class StoreDecorator : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Branches are tested top to bottom, so a view that matches several types gets the insets
        // of the first match. Container views get 8 dp on every side, and text fields get 24 dp
        // horizontally with 8 dp vertically. Each dp value goes through dpToPx before it is
        // written into the pixel-based rect.
        when (view) {
            is RecyclerContainerItem.View -> {
                outRect.left = 8.dp.dpToPx()
                outRect.top = 8.dp.dpToPx()
                outRect.right = 8.dp.dpToPx()
                outRect.bottom = 8.dp.dpToPx()
            }
            is StoreItem.View -> {
                outRect.left = 0
                outRect.top = 0
                outRect.right = 0
                outRect.bottom = 0
            }
            is StoreFilterItem.View -> {
                outRect.left = 0
                outRect.top = 0
                outRect.right = 0
                outRect.bottom = 0
            }
            is TextFieldItem.View -> {
                outRect.left = 24.dp.dpToPx()
                outRect.top = 8.dp.dpToPx()
                outRect.right = 24.dp.dpToPx()
                outRect.bottom = 8.dp.dpToPx()
            }
            is DummyEmptyItem.View -> {
                outRect.left = 0
                outRect.top = 0
                outRect.right = 0
                outRect.bottom = 0
            }
            is ru.melvilor.dmbonus.uikit.storeitem.StoreItem.View -> {
                outRect.left = 0
                outRect.top = 0
                outRect.right = 0
                outRect.bottom = 0
            }
            else -> {
                outRect.left = 16.dp.dpToPx()
                outRect.top = 8.dp.dpToPx()
                outRect.right = 16.dp.dpToPx()
                outRect.bottom = 8.dp.dpToPx()
            }
        }
    }
}
