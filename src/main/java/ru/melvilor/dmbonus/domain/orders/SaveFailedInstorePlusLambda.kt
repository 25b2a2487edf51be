package ru.melvilor.dmbonus.domain.orders

import kotlinx.coroutines.CoroutineScope
import ru.melvilor.dmbonus.db.entity.order.OrderDeliveryFailedInstorePlusEntity

internal class SaveFailedInstorePlusLambda(
    private val owner: OrdersUseCase,
    private val orderNumber: String
) : suspend (CoroutineScope) -> Unit {
  /**
   * timeInMillis is wall-clock milliseconds taken at invocation, not when this lambda was
   * constructed.
   */
  override suspend fun invoke(scope: CoroutineScope) {
    owner.orderRepository.orderDeliveryFailedInstorePlusDao.insert(
        OrderDeliveryFailedInstorePlusEntity(orderId = orderNumber, timeInMillis = System.currentTimeMillis()),
    )
  }

  /** The form the order detail calls: runs in a scope of its own caller. */
  suspend operator fun invoke() = kotlinx.coroutines.coroutineScope { invoke(this) }
}
