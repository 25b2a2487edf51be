/*
 * An in-memory store of LoyaltiesResponse, built with a five-second expiry setting on the given
 * dispatcher, that also exposes one Mutex of its own through MutexProvider.
 */
package ru.melvilor.dmbonus.domain.loyalty

import kotlinx.coroutines.sync.Mutex
import ru.melvilor.dmbonus.domain.storage.core.MutexProvider
import ru.melvilor.dmbonus.domain.storage.memory.ExpiringMemoryStorage
import ru.melvilor.dmbonus.model.bonus.LoyaltiesResponse
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineDispatcher

class LoyaltyCardCache(
    dispatcher: CoroutineDispatcher
): ExpiringMemoryStorage<LoyaltiesResponse>(5L, TimeUnit.SECONDS, dispatcher)
, MutexProvider
{
    override val mutex: Mutex = Mutex()
}
