/*
 * Sets the spacing around each item of the checkout products list, based on the child view's type
 * and, for most types, the id of its bound state. The product-categories container gets a 16dp top
 * gap. Product cards get 8dp side insets and a bottom gap only when the next adapter item isn't
 * another card, so cards in a row stack flush. The load-error progress and the empty-state text
 * get side insets and bottom gaps, and every other view keeps the default offsets.
 */
package ru.melvilor.dmbonus.checkout.ui

import android.graphics.Rect
import android.view.View
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerAdapter
import ru.melvilor.dmbonus.checkout.ui.checkoutcategory.CheckoutCategoryItem
import ru.melvilor.dmbonus.ui.goodscheckoutitem.GoodsCheckoutItem
import ru.melvilor.dmbonus.ui.goodscheckoutitem.GoodsCheckoutItemView
import ru.melvilor.dmbonus.ui.progresssimple.ProgressSimpleItemView
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItemView
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItemView
import ru.melvilor.dmbonus.utils.dpToPx

class CheckoutProductsDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (view is RecyclerContainerItemView && view.state?.id == "checkout_product_categories_container") {
            // a selected category shrinks the gap below the categories container
            val bottom = if (!(view.state?.recyclerState.isNullOrEmpty()) && view.state?.recyclerState.orEmpty().any { it is CheckoutCategoryItem.State && it.isSelected }) {
                8.dp.dpToPx()
            }
            else {
                16.dp.dpToPx()
            }
            outRect.set(0, 16.dp.dpToPx(), 0, bottom)
        }
        else if (view is GoodsCheckoutItemView) {
            val position = parent.getChildAdapterPosition(view)
            // The attached adapter must be a RecyclerAdapter or this cast throws; the item after
            // this card decides its bottom gap.
            val next = (parent.adapter as RecyclerAdapter).getItemOrNull(position + 1)
            outRect.set(
                8.dp.dpToPx(),
                0,
                8.dp.dpToPx(),
                if (next is GoodsCheckoutItem.State) 0 else 16.dp.dpToPx()
            )
        }
        else if (view is ProgressSimpleItemView && view.state?.id == "products_load_error_progress") {
            outRect.set(8.dp.dpToPx(), 0, 8.dp.dpToPx(), 8.dp.dpToPx())
        }
        else if (view is DmTextItemView && view.state?.id.orEmpty() == "products_load_empty_state") {
            outRect.set(8.dp.dpToPx(), 0, 8.dp.dpToPx(), 16.dp.dpToPx())
        }
        else {
            super.getItemOffsets(outRect, view, parent, state)
        }
    }
}
