/*
 * Builds the order detail row that offers order tracking. The mapper creates a notification state
 * with isTrack set and this delegate's click callback; a null result leaves the row list empty.
 * The callback opens the URL it receives through the app navigator. The lifecycle and bind hooks
 * are empty.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates

import ru.melvilor.dmbonus.model.order.Order
import ru.melvilor.dmbonus.navigation.common.api.AppNavigator
import ru.melvilor.dmbonus.orderdetail.mapper.DelayedDeliveryNotificationMapper
import ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.OrderDetailActions
import ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates.base.OrderDetailDelegate
import ru.melvilor.dmbonus.utils.DpRectPresets

class TrackOrderDelegate(
        private val delayedOrderInfoMapper: DelayedDeliveryNotificationMapper,
        private val navExternal: AppNavigator
) : OrderDetailDelegate {

    /**
     * The function reference ties clicks to this instance. The mapper decides whether the callback
     * is ever invoked and with which URL.
     */
    override fun buildViewData(order: Order): OrderDetailDelegate.ViewData =
            OrderDetailDelegate.ViewData(
                    key = NO_ITEMS,
                    data = listOfNotNull(
                            delayedOrderInfoMapper.createNotificationState(
                                    order = order,
                                    trackOrderClickRef = ::onTrackOrderBtnClick,
                                    isTrack = true,
                                    paddings = DpRectPresets.presetRect068
                            )
                    )
            )

    private fun onTrackOrderBtnClick(url: String) {
        navExternal.openUrl(url)
    }

    override fun onShow() {

    }

    override fun onHide() {

    }

    override fun bind(parentView: OrderDetailActions) {

    }

    /**
     * Has no data and serves only as the shared view data key; every build returns the companion's
     * single instance.
     */
    internal class TrackOrderNoItems : OrderDetailDelegate.ViewData.ViewDataMarker

    companion object {
        internal val NO_ITEMS = TrackOrderNoItems()
    }
}
