/*
 * A function object taking an id and a number. It opens the order detail screen for them and tags
 * the navigation with the MAIN order-list source.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates

import ru.melvilor.dmbonus.analytics.Analytics

class OrderDetailsClickReference(
    private val receiver: OrdersBlockPresenter
) : Function2<String, String, Unit> {

    override fun invoke(id: String, number: String) {
        receiver.navOrderDetail.openOrderScreen(
            source = Analytics.OrderListSource.MAIN,
            orderGUID = number,
            orderCode = id
        )
    }
}
