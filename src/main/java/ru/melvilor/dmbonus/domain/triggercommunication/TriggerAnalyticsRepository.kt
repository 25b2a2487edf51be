/*
 * Contract for buffering analytics events as insertion-ordered key-value maps, flushing or
 * clearing them, and syncing, which yields a flow of socket notification responses.
 */
package ru.melvilor.dmbonus.domain.triggercommunication

import java.util.LinkedHashMap
import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.model.triggercommunication.socket.SocketNotificationResponse

interface TriggerAnalyticsRepository {

    fun storeAnalyticsEvents(
        event: LinkedHashMap<String, Any?>,
        storePending: Boolean
    )

    suspend fun flushAnalytics()

    suspend fun clearAnalytics()

    suspend fun syncAnalytics(): Flow<SocketNotificationResponse>
}
