/*
 * Builds at most one text row for the order detail list. A row appears when the mapper reports a
 * standard delay and also returns a non-null message; it is a styled text item whose id includes
 * the order code, and otherwise the list is empty. Every build uses the shared NO_ITEMS marker as
 * its key. The lifecycle and bind hooks are empty, so the row depends only on the order passed in.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates

import ru.melvilor.dmbonus.model.order.Order
import ru.melvilor.dmbonus.orderdetail.mapper.DelayedDeliveryNotificationMapper
import ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.OrderDetailActions
import ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates.base.OrderDetailDelegate
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.zoo.R

class DelayedOrderDelegate(
    private val delayedOrderInfoMapper: DelayedDeliveryNotificationMapper
): OrderDetailDelegate {

    override fun buildViewData(order: Order) =
            OrderDetailDelegate.ViewData(
                    key = NO_ITEMS,
                    data = listOfNotNull(
                            if (delayedOrderInfoMapper.isStandardDelayed(order)) {
                                // Even for a delayed order, a null message yields no row, because
                                // listOfNotNull drops the null.
                                delayedOrderInfoMapper.deliveryDateMessage(order)?.let { message ->
                                    DmTextItem.State(
                                            id = "new_delivery_date_${order.code}",
                                            text = message,
                                            appearance = R.style.Regular_100_BaseDark,
                                            padding = DpRectPresets.presetRect068,
                                    )
                                }
                            } else {
                                null
                            }
                    )
            )

    override fun onShow() {

    }

    override fun onHide() {

    }

    override fun bind(parentView: OrderDetailActions) {

    }

    /**
     * Carries no data and serves only as the view data key; the single companion instance makes
     * each build return the same key object.
     */
    internal class DelayedNoItems : OrderDetailDelegate.ViewData.ViewDataMarker

    companion object {
        internal val NO_ITEMS = DelayedNoItems()
    }
}
