package ru.melvilor.dmbonus.domain.storage.core

/**
 * Базовый интерфейс для доступа к кэшу.
 *
 * @param T тип значения
 */
interface StorageCache<T : Any> {
    /**
     * T is non-null, so null can only mean no entry for the key.
     */
    operator fun get(key: String): T?
    fun put(key: String, value: T)
    fun clear()
}
