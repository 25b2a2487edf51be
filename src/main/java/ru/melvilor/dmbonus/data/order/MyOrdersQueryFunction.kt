/*
 * Builds the orders query for an authorized user as an RxJava mapping step. The filter is limited
 * to that customer's orders that are still processing, plus whatever appendSplitPlatform adds for
 * extraFilter, and status is passed as the last argument.
 */
package ru.melvilor.dmbonus.data.order

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import ru.melvilor.dmbonus.model.order.Orders

import ru.melvilor.dmbonus.domain.usersapi.model.UserSelf

class MyOrdersQueryFunction(val repository: OrderRepository, val status: String?, val extraFilter: String?) : Function<UserSelf.Authorized, Single<Orders>> {
    override fun apply(authorized: UserSelf.Authorized): Single<Orders> {
        // A null user id becomes an empty string inside the filter.
        val customerId = authorized.user.id.orEmpty()
        // Only orders of the current customer that are still being processed
        val builder = StringBuilder()
        builder.append("customer_id:$customerId;processing:true;")
        OrderRepository.run { builder.appendSplitPlatform(extraFilter) }
        return repository.ordersApi.getMyOrders(builder.toString(), 0, "price,products", status)
    }
}
