/*
 * An RxJava consumer that calls fillAfter() with no arguments on each order entry's product,
 * skipping null entry lists and null products.
 */
package ru.melvilor.dmbonus.data.order

import io.reactivex.rxjava3.functions.Consumer
import ru.melvilor.dmbonus.model.order.response.OrderResponse

class OrderGoodsFillDefaultConsumer : Consumer<OrderResponse> {
    override fun accept(t: OrderResponse) {
        val (order) = t
        order.entries?.forEach {
            it.product?.fillAfter()
        }
    }

    companion object {
        /**
         * The consumer keeps no state, so one shared object serves every stream.
         */
        val instance = OrderGoodsFillDefaultConsumer()
    }
}
