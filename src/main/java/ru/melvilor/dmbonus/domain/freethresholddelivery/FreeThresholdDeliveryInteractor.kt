/*
 * Holds the threshold delivery service and the order repository as public properties, with no
 * behaviour.
 */
package ru.melvilor.dmbonus.domain.freethresholddelivery

import ru.melvilor.dmbonus.data.freethresholddelivery.service.ThresholdDeliveryService
import ru.melvilor.dmbonus.data.order.OrderRepository

class FreeThresholdDeliveryInteractor(
    val repository: ThresholdDeliveryService,
    val orderRepository: OrderRepository
)
