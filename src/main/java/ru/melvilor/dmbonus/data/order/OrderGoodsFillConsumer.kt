/*
 * An RxJava consumer that calls fillAfter with the given source on the product of each order
 * entry, skipping null entry lists and null products.
 */
package ru.melvilor.dmbonus.data.order

import io.reactivex.rxjava3.functions.Consumer
import ru.melvilor.dmbonus.model.order.response.OrderResponse

class OrderGoodsFillConsumer(private val fillSource: String?) : Consumer<OrderResponse> {
    override fun accept(t: OrderResponse) {
        val (order) = t
        order.entries?.forEach {
            it.product?.fillAfter(fillSource)
        }
    }

}
