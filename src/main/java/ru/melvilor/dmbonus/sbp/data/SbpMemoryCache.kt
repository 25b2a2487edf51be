/*
 * Specializes ExpiringMemoryStorage for SbpResponse values. It passes the ttl, time unit and
 * coroutine dispatcher through unchanged, and SbpRepository keeps its fallback member list here.
 */
package ru.melvilor.dmbonus.sbp.data

import java.util.concurrent.TimeUnit


import ru.melvilor.dmbonus.domain.storage.memory.ExpiringMemoryStorage
import ru.melvilor.dmbonus.sbp.network.model.SbpResponse
import kotlinx.coroutines.CoroutineDispatcher

class SbpMemoryCache(
    ttl: Long,
    timeUnit: TimeUnit,
    scope: CoroutineDispatcher
) : ExpiringMemoryStorage<SbpResponse>(ttl, timeUnit, scope)
