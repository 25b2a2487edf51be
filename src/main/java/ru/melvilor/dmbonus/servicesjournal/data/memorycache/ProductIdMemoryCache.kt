/*
 * Memory cache of Long values, built on ExpiringMemoryStorage with a caller-chosen lifetime, time
 * unit and coroutine dispatcher.
 */
package ru.melvilor.dmbonus.servicesjournal.data.memorycache

import java.util.concurrent.TimeUnit
import ru.melvilor.dmbonus.domain.storage.memory.ExpiringMemoryStorage
import kotlinx.coroutines.CoroutineDispatcher

class ProductIdMemoryCache(ttl: Long, timeUnit: TimeUnit, scope: CoroutineDispatcher) :
    ExpiringMemoryStorage<Long>(ttl, timeUnit, scope)
