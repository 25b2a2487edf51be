/*
 * Prepares a receipt screen for an order. start takes an Order held in the exchanger under
 * "ORDER_STATE_KEY" and resets items to an empty list. If the arguments carry an order id, it
 * pairs an OrderSubscriber with an OrderLoader for that id through safeSubscribe, and both are
 * given this view model.
 */
package ru.melvilor.dmbonus.orders.presentation.receipt

import android.os.Bundle
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.basepresentation.RequestStateLiveData
import ru.melvilor.dmbonus.basket.api.BasketTotals
import ru.melvilor.dmbonus.basket.mappers.BasketItemTotalStateMapper
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.domain.orders.OrdersUseCase
import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.model.order.Order
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.ui.RecyclerRegularLiveData
import ru.melvilor.dmbonus.utils.resources.ResourceManager

class OrdersReceiptViewModel(
    val ordersInteractor: OrdersUseCase,
    val nav: Navigator,
    val exchanger: Exchanger,
    basketItemTotalStateMapper: BasketItemTotalStateMapper,
    val resManager: ResourceManager,
    val buildConfigProvider: BuildConfigProvider
) : BaseViewModel() {

    companion object {
        const val initialCode = 0
    }

    var orderId: String? = null
    var order: Order? = null
    /**
     * The mapper is exposed only through its BasketTotals type.
     */
    val basketItemTotalStateMapper: BasketTotals = basketItemTotalStateMapper
    var items = RecyclerRegularLiveData(emptyList())
    val pendingJob = RequestStateLiveData(null)

    override fun start(arguments: Bundle, state: Bundle?) {
        order = exchanger["ORDER_STATE_KEY"] as Order?
        items = RecyclerRegularLiveData(listOf())
        orderId = arguments.getString("ORDER_ID_KEY")
        orderId?.let {
            // With no order id, no load starts and order keeps whatever the exchanger held,
            // possibly null.
            safeSubscribe(OrderSubscriber(this), OrderLoader(0, this, it))
        }
    }
}
