/*
 * Maps a Boolean to a Single of Orders. True chains the user-self lookup, the orders query, error
 * recovery and goods filling in that order; false emits an empty Orders and sends no request.
 */
package ru.melvilor.dmbonus.domain.orders

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import ru.melvilor.dmbonus.data.order.ErrorToForbiddenFunction
import ru.melvilor.dmbonus.data.order.FillOrdersGoodsConsumer
import ru.melvilor.dmbonus.data.order.MyOrdersQueryFunction
import ru.melvilor.dmbonus.model.order.Orders

class AuthorizedOrdersLoader(
    private val ordersUseCase: OrdersUseCase
) : Function<Boolean, Single<Orders>> {
    override fun apply(t: Boolean): Single<Orders> {
        return if (t) {
            val orderRepository = ordersUseCase.orderRepository
            // Null when the partition feature flag is off, so the query then receives no platform
            // value.
            val platformValue = ordersUseCase.getSplitPlatformValue()?.value
            orderRepository.userRepository.observeUserSelf()
                .flatMap(MyOrdersQueryFunction(orderRepository, null, platformValue))
                .onErrorResumeNext(ErrorToForbiddenFunction)
                .doOnSuccess(FillOrdersGoodsConsumer)
        } else Single.just(Orders())
    }
}
