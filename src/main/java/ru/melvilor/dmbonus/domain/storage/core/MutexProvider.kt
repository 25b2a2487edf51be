package ru.melvilor.dmbonus.domain.storage.core

import kotlinx.coroutines.sync.Mutex

/**
 * Интерфейс для кэшей, которые реализуют потокобезопасность через mutex.
 */
interface MutexProvider {
    /**
     * SuspendCacheLoader serializes calls only if this is the same Mutex every time.
     */
    val mutex: Mutex
}
