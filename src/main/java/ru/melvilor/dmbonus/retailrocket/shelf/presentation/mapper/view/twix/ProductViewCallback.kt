/*
 * Reports recommendation products as seen when their views attach to the window.
 */
package ru.melvilor.dmbonus.retailrocket.shelf.presentation.mapper.view.twix

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.ui.view.twix.RecommendationProductItem
import ru.melvilor.dmbonus.uikit.base.recycler.AttachItemViewToWindowCallback

class ProductViewCallback : AttachItemViewToWindowCallback {
    /**
     * Other item types get no callback, so attach events fire only for
     * RecommendationProductItem.State.
     */
    override fun isNeedCreateCallback(position: Int, viewType: Int, item: RecyclerItem) =
        item is RecommendationProductItem.State

    override fun onAttachViewToWindow(position: Int, viewType: Int, item: RecyclerItem) {
        (item as? RecommendationProductItem.State)?.let {
            // A null onView is skipped; otherwise it receives the item's goods on each attach.
            val onView: ((Goods) -> Unit)? = it.onView
            onView?.invoke(it.goods)
        }
    }

    override fun onDetachViewToWindow(position: Int, viewType: Int, item: RecyclerItem) = Unit
}
