package ru.melvilor.dmbonus.servicesjournal.data.memorycache

import java.util.concurrent.TimeUnit
import kotlinx.coroutines.e0
import ru.melvilor.dmbonus.domain.storage.memory.ExpiringMemoryStorage

/**
 * Stores Long ids; ttl, timeUnit and scope go straight to the expiring storage.
 */
class ProductIdMemoryCache(ttl: Long, timeUnit: TimeUnit, scope: e0) :
    ExpiringMemoryStorage<Long>(ttl, timeUnit, scope)
