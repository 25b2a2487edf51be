package ru.tinkoff.core.components.log.time

import ru.tinkoff.core.components.log.InitFailureHandler
import java.util.Date

/**
 * Time provider based on the device clock, used as fallback while the time isn't synced
 */
internal open class FallbackTimeProvider : TimeProvider {

    open fun syncTime(onError: InitFailureHandler) {
        // no-op
    }

    /**
     * Uses the device wall clock, which may be wrong; params mark the result as unsynced.
     */
    override fun getTimestamp(): Timestamp =
        Timestamp(
            date = Date(System.currentTimeMillis()),
            params = mapOf("isTimeSynced" to false),
        )
}
