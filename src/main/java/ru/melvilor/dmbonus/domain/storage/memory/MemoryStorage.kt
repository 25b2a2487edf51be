package ru.melvilor.dmbonus.domain.storage.memory

import java.util.concurrent.ConcurrentHashMap
import ru.melvilor.dmbonus.domain.storage.core.StorageCache

abstract class MemoryStorage<T : Any> : StorageCache<T> {

    /**
     * ConcurrentHashMap accepts no null keys or values, so putting a null T throws, and get
     * returns null only for an absent key.
     */
    private val items = ConcurrentHashMap<String, T>()

    /**
     * Method get item in ConcurrentHashMap
     * <br></br> ____________
     * <br></br> key - key to get
     *
     * @return if exist return T, else return null
     */
    final override fun get(key: String): T? {
        return items[key]
    }

    /**
     * Method put item in ConcurrentHashMap
     * <br></br> ____________
     * <br></br> key - key to put
     * <br></br>value - value to put
     *
     */
    final override fun put(key: String, value: T) {
        items[key] = value
    }

    /**
     * Method clear items in ConcurrentHashMap
     */
    override fun clear() {
        items.clear()
    }
}
