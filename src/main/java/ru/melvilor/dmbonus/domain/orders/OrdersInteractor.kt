package ru.melvilor.dmbonus.domain.orders

import io.reactivex.rxjava3.core.Single
import ru.melvilor.dmbonus.model.order.Order
import ru.melvilor.dmbonus.network.orders.OrdersApi
import ru.melvilor.dmbonus.preferences.AppPreferences

/**
 * Orders looked up by their number or by the customer's phone (the store services' pickup), and the orders' local
 * records that the debug preferences screen resets.
 */
class OrdersInteractor(val api: OrdersApi, val dao: RateDao) {

    /** The order of that number, without its expansions. */
    fun getSimpleOrder(orderNumber: String): Single<Order> = api.getOrder(orderNumber).map { it.order }

    /** Whether the app was rated (IS_RATED, stored when the user rates it after an order). */
    class RateDao(private val preferences: AppPreferences) {
        fun resetRate() = preferences.remove("IS_RATED")
    }
}
