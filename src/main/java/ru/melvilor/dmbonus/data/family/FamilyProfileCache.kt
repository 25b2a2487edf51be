/*
 * Configures an ExpiringMemoryStorage of FamilyProfileInfo with a five-minute duration and the
 * given dispatcher. It also exposes a Mutex through MutexProvider, so callers can lock around
 * cache access.
 */
package ru.melvilor.dmbonus.data.family

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.sync.Mutex

import ru.melvilor.dmbonus.domain.legacy.model.family.FamilyProfileInfo
import ru.melvilor.dmbonus.domain.storage.core.MutexProvider
import ru.melvilor.dmbonus.domain.storage.memory.ExpiringMemoryStorage
import kotlinx.coroutines.CoroutineDispatcher

class FamilyProfileCache(
    dispatcher: CoroutineDispatcher
): ExpiringMemoryStorage<FamilyProfileInfo>(5L, TimeUnit.MINUTES, dispatcher), MutexProvider {

    /**
     * One mutex per cache, always this same instance.
     */
    override val mutex = Mutex()
}
