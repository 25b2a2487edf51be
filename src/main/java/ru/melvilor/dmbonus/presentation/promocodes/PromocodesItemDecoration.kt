/*
 * Sets spacing around list items by view type: promo code cards get no offset at all, text items
 * get 16 dp at the sides and 12 dp above and below, and every other view gets 16 dp at the sides
 * and 4 dp above and below.
 */
package ru.melvilor.dmbonus.presentation.promocodes

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import ru.melvilor.dmbonus.ui.promocodescatalog.catalogpromocodeitem.CatalogPromocodeItem
import ru.melvilor.dmbonus.ui.text.TextItem

import ru.melvilor.dmbonus.utils.ViewUtils

class PromocodesItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        when (view) {
            is CatalogPromocodeItem.View -> {
                // Cards sit edge to edge with their neighbours and the list borders.
                outRect.left = 0
                outRect.top = 0
                outRect.right = 0
                outRect.bottom = 0
            }
            is TextItem.View -> {
                // Текстовый элемент
                outRect.left = ViewUtils.dpToPx(16f)
                // Vertical offsets of neighbours add up, so two text items in a row are 24 dp
                // apart.
                outRect.top = ViewUtils.dpToPx(12f)
                outRect.right = ViewUtils.dpToPx(16f)
                outRect.bottom = ViewUtils.dpToPx(12f)
            }
            else -> {
                // остальные
                outRect.left = ViewUtils.dpToPx(16f)
                // Two such items in a row are 8 dp apart, and one next to a text item is 16 dp
                // away from it.
                outRect.top = ViewUtils.dpToPx(4f)
                outRect.right = ViewUtils.dpToPx(16f)
                outRect.bottom = ViewUtils.dpToPx(4f)
            }
        }
    }

}
