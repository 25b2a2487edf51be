/*
 * Function object that dispatches on id: id 0 binds a request state into a large progress/error
 * view, and any other id forwards a view click to the basket handler of a goods preview item,
 * passing the item state as receiver.
 */
package ru.melvilor.dmbonus.basemaps.store

import android.view.View
import androidx.core.view.isVisible
import ru.melvilor.dmbonus.ui.goodspreviewitem.GoodsPreviewItem
import ru.melvilor.dmbonus.ui.goodspreviewitem.GoodsPreviewItemView
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.ui.progresserror.RequestState

class ProgressErrorBinder(
    val receiver: Any,
    val id: Int,
) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        when (id) {
            0 -> {
                val view = receiver as BigProgressErrorView
                val requestState = value as RequestState
                view.bindState(requestState)
                // The view is hidden only while the state is Idle, and every other request state
                // leaves it visible.
                view.isVisible = requestState !is RequestState.Idle
                return Unit
            }
            else -> return GoodsPreviewItemView.onBasketClick(receiver as GoodsPreviewItem.State, value as View)
        }
    }
}
