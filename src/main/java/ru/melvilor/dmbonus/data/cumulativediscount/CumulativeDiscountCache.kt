/*
 * Subclasses ExpiringMemoryStorage for CumulativeDiscountResponse values, passing ttl, timeUnit
 * and the scope dispatcher straight to its constructor and adding nothing else.
 */
package ru.melvilor.dmbonus.data.cumulativediscount

import java.util.concurrent.TimeUnit
import ru.melvilor.dmbonus.domain.storage.memory.ExpiringMemoryStorage
import ru.melvilor.dmbonus.network.cumulativediscount.model.CumulativeDiscountResponse
import kotlinx.coroutines.CoroutineDispatcher

class CumulativeDiscountCache(
    ttl: Long,
    timeUnit: TimeUnit,
    scope: CoroutineDispatcher
) : ExpiringMemoryStorage<CumulativeDiscountResponse>(ttl, timeUnit, scope)
