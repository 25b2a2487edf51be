/*
 * Keeps Orders in expiring in-memory storage with a fixed three-second lifetime on the given
 * dispatcher, and supplies a mutex through MutexProvider so callers can serialize access.
 */
package ru.melvilor.dmbonus.data.order.memorycache

import java.util.concurrent.TimeUnit
import kotlinx.coroutines.sync.Mutex
import ru.melvilor.dmbonus.domain.storage.core.MutexProvider
import ru.melvilor.dmbonus.domain.storage.memory.ExpiringMemoryStorage
import ru.melvilor.dmbonus.model.order.Orders
import kotlinx.coroutines.CoroutineDispatcher

class OrdersMemoryCache(
    dispatcher: CoroutineDispatcher
) : ExpiringMemoryStorage<Orders>(3L, TimeUnit.SECONDS, dispatcher), MutexProvider {

    override val mutex = Mutex()

}
