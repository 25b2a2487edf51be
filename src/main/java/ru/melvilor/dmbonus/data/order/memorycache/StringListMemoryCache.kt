/*
 * Expiring in-memory storage of string lists, with the lifetime and its unit supplied by the
 * caller.
 */
package ru.melvilor.dmbonus.data.order.memorycache

import java.util.concurrent.TimeUnit
import ru.melvilor.dmbonus.domain.storage.memory.ExpiringMemoryStorage
import kotlinx.coroutines.CoroutineDispatcher

class StringListMemoryCache(ttl: Long, timeUnit: TimeUnit, scope: CoroutineDispatcher) : ExpiringMemoryStorage<List<String>>(ttl, timeUnit, scope)
