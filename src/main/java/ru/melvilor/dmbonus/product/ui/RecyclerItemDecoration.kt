/*
 * Sets the spacing around each RecyclerView child by its view type. Delivery info views get
 * vertical gaps only. The three favorite-delivery view types get no spacing at all. Every other
 * view gets a 16 dp horizontal and 8 dp vertical inset.
 */
package ru.melvilor.dmbonus.product.ui

import android.graphics.Rect
import android.view.View
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.RecyclerView
import ru.melvilor.dmbonus.product.ui.deliveryinfo.DeliveryInfoItem
import ru.melvilor.dmbonus.product.ui.favoritedeliveryitem.FavoriteDeliveryItem
import ru.melvilor.dmbonus.product.ui.favoritedeliveryitem.favoritedeliverymethodadditem.FavoriteDeliveryMethodAddItem
import ru.melvilor.dmbonus.product.ui.favoritedeliveryitem.favoritedeliverymethoditem.FavoriteDeliveryMethodItem
import ru.melvilor.dmbonus.utils.toPx

class RecyclerItemDecoration : RecyclerView.ItemDecoration() {
    /**
     * The branches are checked in order, so a view matching several types takes the first one. The
     * dp values are converted to pixels with toPx on every call.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        when (view) {
            is DeliveryInfoItem.View -> {
                outRect.left = 0
                // Only the top and bottom get offsets, so this item spans the full list width.
                outRect.top = 8.dp.toPx
                outRect.right = 0
                outRect.bottom = 8.dp.toPx
            }
            is FavoriteDeliveryItem.View -> {
                // This view and the next two sit flush against their neighbours.
                outRect.left = 0
                outRect.top = 0
                outRect.right = 0
                outRect.bottom = 0
            }
            is FavoriteDeliveryMethodItem.View -> {
                outRect.left = 0
                outRect.top = 0
                outRect.right = 0
                outRect.bottom = 0
            }
            is FavoriteDeliveryMethodAddItem.View -> {
                outRect.left = 0
                outRect.top = 0
                outRect.right = 0
                outRect.bottom = 0
            }
            else -> {
                // Each item adds 8 dp above and below, so two default items next to each other end
                // up 16 dp apart.
                outRect.left = 16.dp.toPx
                outRect.top = 8.dp.toPx
                outRect.right = 16.dp.toPx
                outRect.bottom = 8.dp.toPx
            }
        }
    }
}
