/*
 * Defines the store of trigger notification counters: session totals, the last show time, and
 * per-promotion counts. TriggerNotificationCoordinator calls loadLimits before it reads any
 * counter. Daily counts and clearing are suspend calls.
 */
package ru.melvilor.dmbonus.domain.triggercommunication

import ru.melvilor.dmbonus.model.triggercommunication.TriggerLimitSettings

interface TriggerLimitsStorage {
    suspend fun loadLimits()
    fun getSessionNotificationCount(): Int
    fun getLastNotificationTime(): Long
    fun getPromotionCountPerSession(promotionId: String): Int
    suspend fun getPromotionCountPerDay(promotionId: String): Int
    fun incrementSessionNotificationCount()
    fun setLastNotificationTime(time: Long)
    fun incrementPromotionCount(promotionId: String)
    suspend fun clearPromotion(promotionId: String)
    suspend fun saveLimits(): TriggerLimitSettings
}
