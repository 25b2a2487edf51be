package ru.melvilor.dmbonus.domain.triggercommunication

import java.util.LinkedHashMap

interface TriggerAnalyticsRepository {

    /**
     * Stores synchronously, unlike flush, clear and sync, which suspend.
     */
    fun storeAnalyticsEvents(
        events: LinkedHashMap<*, *>,
        overwrite: Boolean
    )

    suspend fun flushAnalytics()

    suspend fun clearAnalytics()

    suspend fun syncAnalytics()
}
