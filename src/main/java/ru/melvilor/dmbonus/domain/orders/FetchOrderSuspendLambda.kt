/*
 * Wraps one order id and asks the owner's order repository whether that order exists, callable as
 * a suspend function.
 */
package ru.melvilor.dmbonus.domain.orders

class FetchOrderSuspendLambda(val owner: OrdersUseCase, val orderId: String)  {

    suspend fun fetchOrder() = owner.orderRepository.checkOrderExists(orderId)

    suspend operator fun invoke(): Boolean = fetchOrder()
}
