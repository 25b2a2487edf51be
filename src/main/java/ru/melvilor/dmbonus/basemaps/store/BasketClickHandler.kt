/*
 * Function object that dispatches on id: id 0 treats the value as a store click state and shows or
 * hides the controller's store list, and any other id forwards a view click to the favourite
 * handler of a good item view.
 */
package ru.melvilor.dmbonus.basemaps.store

import android.view.View
import ru.melvilor.dmbonus.basemaps.ui.BasketStoreClickState
import ru.melvilor.dmbonus.ui.gooditem.GoodItemNewHardView

class BasketClickHandler(
    val receiver: Any,
    val id: Int,
) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        when (id) {
            0 -> {
                val clickState = value as BasketStoreClickState
                (receiver as StoreSelectDeliveryController).showStoreList(
                    show = clickState in listOf(BasketStoreClickState.LIST, BasketStoreClickState.SEARCH),
                    notifyMap = true,
                )
                return Unit
            }
            else -> return GoodItemNewHardView.onFavoriteClick(receiver as GoodItemNewHardView, value as View)
        }
    }
}
