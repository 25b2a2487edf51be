package ru.melvilor.dmbonus.domain.storage.memory

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.domain.storage.core.TimedMemoryCache

/**
 * Each value lives for its time-out (ttl) after its latest put, and then its timer coroutine evicts it.
 */
abstract class ExpiringMemoryStorage<T : Any>(timeOut: Long, timeUnit: TimeUnit, dispatcher: CoroutineDispatcher) : TimedMemoryCache<T>(timeOut, timeUnit, dispatcher) {

    private val valueMap = ConcurrentHashMap<String, T>()

    private val timerLock = Any()

    /**
     * Method get item in ConcurrentHashMap
     * <br></br> ____________
     * <br></br> key - key to get
     *
     * @return if exist return T, else return null
     */
    final override fun get(key: String): T? {
        return valueMap[key]
    }

    /**
     * Method put item in ConcurrentHashMap
     * <br></br> ____________
     * <br></br> key - key to put
     * <br></br>value - value to put
     *
     */
    final override fun put(key: String, value: T) = synchronized(timerLock) {
        // Cancel the earlier timer so a repeated put restarts the timeout, rather than letting the
        // old timer remove the new value.
        entries[key]?.cancel(null)
        entries[key] = scope.launch {
            delay(timeUnit.toMillis(ttl))
            synchronized(timerLock) {
                if (isActive) evict(key)
            }
        }
        valueMap[key] = value
    }

    /**
     * Method remove item and cancel its timer
     */
    fun evict(key: String) = synchronized(timerLock) {
        entries[key]?.cancel(null)
        entries.remove(key)
        valueMap.remove(key)
        Unit
    }

    /**
     * Method clear items in ConcurrentHashMap
     */
    final override fun clear() = synchronized(timerLock) {
        // Cancel timers before clearing so no pending timer later removes a value put after the
        // clear.
        entries.forEach {
            it.value.cancel(null)
        }
        entries.clear()
        valueMap.clear()
    }
}
