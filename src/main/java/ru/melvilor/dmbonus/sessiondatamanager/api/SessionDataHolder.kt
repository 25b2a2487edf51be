package ru.melvilor.dmbonus.sessiondatamanager.api

/**
 @param key - Ключ данных в SessionDataManager
 @param manager - SessionDataManager
 @param clazz - Класс данных, которые необходимо загрузить.
 */
class SessionDataHolder<T : Any>(
    val key: SessionDataKey,
    private val manager: SessionDataManager,
    private val clazz: Class<T>
) {

    fun remove() =
        manager.remove(key)

    fun store(value: T?) = manager.store(key, value)

    /**
     * Loads through the manager as clazz. A null result is passed back as is.
     */
    suspend fun get(): T? = manager.load(key, clazz)

}
