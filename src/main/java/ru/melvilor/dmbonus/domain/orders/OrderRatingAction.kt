/*
 * Saves an order rating by the rating's name when run as an RxJava Action.
 */
package ru.melvilor.dmbonus.domain.orders

import io.reactivex.rxjava3.functions.Action
import ru.melvilor.dmbonus.model.order.OrderRatingType

internal class OrderRatingAction(private val owner: OrdersUseCase, private val rating: OrderRatingType) : Action {
  override fun run() {
    owner.readyOrderRepository.ratingStorage.saveRating(rating.name)
  }
}
