package ru.melvilor.dmbonus.domain.orders

import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.data.order.OrderRepository
import ru.melvilor.dmbonus.data.order.ReturnConditionsLoader
import ru.melvilor.dmbonus.domain.orders.model.OrderReturnConditionsContent

/**
 * Wraps a single OrderRepository and exposes it as repo.
 */
class OrderRepositoryHolder(val repo: OrderRepository) {

    /** The texts the return conditions sheet shows (ui/texts, namespace delivery_conditions), loaded on the io dispatcher. */
    suspend fun loadReturnConditions(): OrderReturnConditionsContent =
        withContext(repo.ioDispatcher) { ReturnConditionsLoader(repo)(this) }
}
