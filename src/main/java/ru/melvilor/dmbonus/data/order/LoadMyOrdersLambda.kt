/*
 * Loads one page of the signed-in user's orders as a suspend call and returns it as a domain page
 * model. It refreshes the user to get the customer id and builds the filter through
 * OrderRepository. It then requests up to ten orders with price and product data, calls
 * fillAfter(region) on every product and maps the result with OrdersMapper. An HTTP 404 logs the
 * user out before it is rethrown, and an HTTP 400 becomes a ForbiddenException.
 */
package ru.melvilor.dmbonus.data.order

import kotlinx.coroutines.rx3.await

import retrofit2.HttpException

import ru.melvilor.dmbonus.ForbiddenException
import ru.melvilor.dmbonus.data.order.mapper.OrdersMapper
import ru.melvilor.dmbonus.domain.orders.model.OrderListPageModel
import ru.melvilor.dmbonus.domain.usersapi.model.UserSelf
import ru.melvilor.dmbonus.model.order.OrderOffsets

class LoadMyOrdersLambda(
    private val repository: OrderRepository,
    private val awaitingPaymentFirst: Boolean,
    private val includeOnline: Boolean,
    private val includeOffline: Boolean,
    private val orderFilter: String?,
    private val offsets: OrderOffsets,
    private val region: String,
) {

    suspend operator fun invoke(): OrderListPageModel {
        val userRepository = repository.userRepository
        // The sort clause is sent only when awaiting-payment orders should come first; otherwise
        // sort is null.
        val awaitingPaymentFilter = if (awaitingPaymentFirst) "awaiting_payment_first:desc" else null

        try {
            // The cast throws ClassCastException when the refreshed user is not Authorized, and
            // the catch below does not handle it, because it catches only HttpException.
            val userSelf = userRepository.refreshUserSelf() as UserSelf.Authorized
            // A null user id is passed on as an empty string.
            val orders = userSelf.user.id.orEmpty().let { customerId ->
                repository.ordersApi.getMyOrders(
                    filter = OrderRepository.buildOrdersFilter(customerId, includeOnline, includeOffline, orderFilter),
                    limit = 10,
                    expand = "price,products",
                    sort = awaitingPaymentFilter,
                    offset = offsets.offset,
                    onlineOffsetId = offsets.onlineOffsetId,
                    offlineOffsetId = offsets.offlineOffsetId,
                    exclude = null
                ).also { it.orders?.forEach { order -> order.entries?.forEach { entry -> entry.product?.fillAfter(region) } } }
            }
            return OrdersMapper.toDomain(orders)
        } catch (e: HttpException) {
            when {
                e.code() == 404 -> {
                    // The logout is awaited and the user is refreshed before the original 404
                    // exception is rethrown to the caller.
                    userRepository.logoutUser().await()
                    userRepository.refreshUserSelf()
                    throw e
                }
                e.code() == 400 -> {
                    throw ForbiddenException(null)
                }
                else -> {
                    throw e
                }
            }
        }
    }
}
