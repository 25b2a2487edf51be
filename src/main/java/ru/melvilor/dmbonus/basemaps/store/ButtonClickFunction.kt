package ru.melvilor.dmbonus.basemaps.store

import android.view.View
import ru.melvilor.dmbonus.product.ui.deliveryinfo.DeliveryInfoItem
import ru.melvilor.dmbonus.product.ui.deliveryinfo.DeliveryInfoItemView

class ButtonClickFunction(private val payload: Any, private val flag: Int) : (Any) -> Any {
    /**
     * Flag 0 ignores the argument and runs selectAction. Other flags need a DeliveryInfoItem.State
     * payload and a View argument.
     */
    override fun invoke(argument: Any): Any = when (flag) {
        0 -> (payload as StoresMapPresenter.SelectStoreBtnsState).selectAction.invoke()
        else -> DeliveryInfoItemView.onInStoreClick((payload as DeliveryInfoItem.State), argument as View)
    }
}
