/*
 * Acts as an RxJava Function that saves orders with a Resolved status through the ready-order
 * repository's DAO, then returns the same Orders value unchanged. Each resolved order becomes a
 * CompleteOrder with the current time, a NONE rating and the delivery customer's phone. It is then
 * converted to a CompleteOrderEntity before insertion.
 */
package ru.melvilor.dmbonus.domain.orders

import io.reactivex.rxjava3.functions.Function
import ru.melvilor.dmbonus.db.entity.order.CompleteOrderEntity
import ru.melvilor.dmbonus.db.entity.order.OrderRating
import ru.melvilor.dmbonus.model.order.CompleteOrder
import ru.melvilor.dmbonus.model.order.OrderRatingType
import ru.melvilor.dmbonus.model.order.OrderStatus
import ru.melvilor.dmbonus.model.order.Orders

class CompleteOrdersSaver(val repository: OrdersUseCase) : Function<Orders, Orders> {

    override fun apply(orders: Orders): Orders {
        val completeOrders = ArrayList<CompleteOrder>()
        // A null order list saves nothing, and the input is returned as is.
        orders.orders?.forEach { order ->
            val status = order.orderStatus
            if (status is OrderStatus.Resolved) {
                completeOrders.add(
                    CompleteOrder(
                        order.code, System.currentTimeMillis(), OrderRatingType.NONE,
                        order.delivery?.customer?.phone, order.delivery?.customer?.phone
                    )
                )
                // Every resolved order stores all complete orders collected so far
                repository.readyOrderRepository.dao.insertAll(
                    completeOrders.mapTo(ArrayList()) { input ->
                        val rating = when (input.rating) {
                            // Converts the domain rating type to the stored OrderRating; any other
                            // value, NONE included, becomes OrderRating.NONE.
                            OrderRatingType.LIKE -> OrderRating.LIKE
                            OrderRatingType.DISLIKE -> OrderRating.DISLIKE
                            OrderRatingType.DISMISS -> OrderRating.DISMISS
                            else -> OrderRating.NONE
                        }
                        CompleteOrderEntity(input.code, input.time, rating, input.phone, input.authPhone)
                    }
                )
            }
        }
        // Returning the input lets this run as a side effect inside a map step.
        return orders
    }
}
