package ru.melvilor.dmbonus.domain.storage.core

import kotlinx.coroutines.sync.withLock

object SuspendCacheLoader {
    /**
     * Универсальный loader: если есть в кэше — вернуть, иначе загрузить, положить в кэш, вернуть.
     * Использует mutex для гарантии потокобезопасности.
     */
    suspend fun <T : Any, CACHE> getOrLoad(
        cache: CACHE,
        key: String,
        load: suspend () -> T
    ): T where CACHE: StorageCache<T>, CACHE: MutexProvider {
        val mutex = cache.mutex
        // Loading happens under the cache's mutex, so calls on that cache are serialized even
        // across keys; a throwing load caches nothing.
        mutex.withLock {
            cache.get(key)?.let { return it }
            val value = load()
            cache.put(key, value)
            return value
        }
    }
}
