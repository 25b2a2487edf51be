package ru.melvilor.dmbonus.domain.orders

import ru.melvilor.dmbonus.data.order.OrderRepository

/**
 * Wraps a single OrderRepository and exposes it as repo.
 */
class OrderRepositoryHolder(val repo: OrderRepository)
