package ru.melvilor.dmbonus.sessiondatamanager.api

import ru.melvilor.dmbonus.model.commons.Region

/**
 * Values are stored and loaded per SessionDataKey. load takes a Class because T is erased at
 * runtime.
 */
interface SessionDataManager {

    /**
     *  Указать данные, чтобы SessionDataManager сохранил его для будущего использования
     */
    fun <T : Any> store(key: SessionDataKey, value: T?)

    /**
    Получить данные по ключу SessionDataKey
     */
    suspend fun <T : Any> load(key: SessionDataKey, valueClass: Class<T>): T?

    suspend fun loadForRegion(key: SessionDataKey, region: Region?): Any?

    fun clearScope(scopeKey: String)

    fun remove(key: SessionDataKey)
}
