package ru.melvilor.dmbonus.domain.storage.core

import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob

/**
 * Базовый абстрактный класс для кэшей с TTL (Time-To-Live).
 *
 * @param T тип значения, хранимого в кэше
 */
abstract class TimedMemoryCache<T : Any>(
    val ttl: Long,
    val timeUnit: TimeUnit,
    dispatcher: CoroutineDispatcher
) : StorageCache<T> {

    /** The expiry timer of each stored key. */
    val entries = mutableMapOf<String, Job>()

    /**
     * With SupervisorJob, one failing child coroutine does not cancel the other coroutines in this
     * scope.
     */
    val scope = CoroutineScope(SupervisorJob() + dispatcher)
}
