package ru.melvilor.dmbonus.domain.orders

import ru.melvilor.dmbonus.data.order.OrderRepository

/**
 * Wraps a single OrderRepository and exposes it as orderRepository.
 */
class OrderRepositoryReference(val orderRepository: OrderRepository)
