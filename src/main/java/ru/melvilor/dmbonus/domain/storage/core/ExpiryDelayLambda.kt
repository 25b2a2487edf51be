/*
 * Waits the storage's ttl, converted to milliseconds through its timeUnit, then evicts the key.
 */
package ru.melvilor.dmbonus.domain.storage.core

import kotlinx.coroutines.delay
import ru.melvilor.dmbonus.domain.storage.memory.ExpiringMemoryStorage

suspend fun <T : Any> ExpiringMemoryStorage<T>.expireAfterDelay(key: String) {
        delay(timeUnit.toMillis(ttl))
        evict(key)
}
