/*
 * Sets the spacing around each row of the checkout product list by checking the row's view type
 * and, for some rows, its state id. Branches are tried in order, and the first match writes the
 * offsets. Rows that match none fall back to the base decoration. Goods rows look at the adapter
 * item after them, so a run of goods rows is spaced as one block.
 */
package ru.melvilor.dmbonus.presentation.cart.basketconfirmation.products

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerAdapter
import ru.melvilor.dmbonus.utils.dp
import ru.melvilor.dmbonus.ui.basketvariants.BasketVariantsItemView
import ru.melvilor.dmbonus.ui.checkoutcategory.CheckoutCategoryItem
import ru.melvilor.dmbonus.ui.goodscheckoutitem.GoodsCheckoutItem
import ru.melvilor.dmbonus.ui.goodscheckoutitem.GoodsCheckoutItemView
import ru.melvilor.dmbonus.ui.orderdeliveryinfo.OrderDeliveryInfoItemView
import ru.melvilor.dmbonus.ui.orderpaymentinfo.OrderPaymentInfoItemView
import ru.melvilor.dmbonus.ui.orderrecipientrinfo.OrderRecipientInfoItemView
import ru.melvilor.dmbonus.ui.ordervariantinfo.OrderDeliveryVariantInfoItemView
import ru.melvilor.dmbonus.ui.progresssimple.ProgressSimpleItemView
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItemView
import ru.melvilor.dmbonus.ui.text.TextItemView

class CheckoutProductsDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        if (view is RecyclerContainerItemView &&
            view.state?.id == "checkout_product_categories_container"
        ) {
            // True when any nested item is a selected category. A null state or nested list counts
            // as not selected. The bottom gap shrinks from 16 to 8 only when a category is
            // selected.
            val isSelected = view.state
                ?.recyclerState
                ?.any { it is CheckoutCategoryItem.State && it.isSelected }
                ?: false
            outRect.set(
                0,
                16.dp,
                0,
                if (isSelected) 8.dp else 16.dp
            )
        } else if (view is GoodsCheckoutItemView) {
            val position = parent.getChildAdapterPosition(view)
            val adapter = parent.adapter as RecyclerAdapter
            // Only the last goods row of a run gets a bottom gap. With goods at positions 3 and 4
            // and a text row at 5, row 4 gets 16 and row 3 gets 0.
            val isLast = adapter.getItem(position + 1) !is GoodsCheckoutItem.State
            outRect.set(8f.dp, 0, 8f.dp, if (isLast) 16.dp else 0)
        } else if (view is ProgressSimpleItemView &&
            view.state?.id == "products_load_error_progress"
        ) {
            outRect.set(8f.dp, 0, 8f.dp, 8f.dp)
        } else if (view is TextItemView &&
            view.state.id == "products_load_empty_state"
        ) {
            outRect.set(8f.dp, 0, 8f.dp, 16.dp)
        } else if (view is BasketVariantsItemView) {
            outRect.set(Rect(0, 4f.dp, 0, 4f.dp))
        } else if (view is OrderDeliveryInfoItemView) {
            outRect.set(Rect(0, 8.dp, 0, 4.dp))
        } else if (view is OrderRecipientInfoItemView) {
            outRect.set(Rect(0, 4.dp, 0, 8.dp))
        } else if (view is OrderPaymentInfoItemView || view is OrderDeliveryVariantInfoItemView) {
            outRect.set(Rect(0, 4f.dp, 0, 4f.dp))
        } else {
            // The base implementation gives zero offsets on every side.
            super.getItemOffsets(outRect, view, parent, state)
        }
    }
}
