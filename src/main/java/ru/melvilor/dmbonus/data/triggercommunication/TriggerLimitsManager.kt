/*
 * Tracks how often trigger notifications are shown so callers can enforce limits. Per-day counts
 * per promotion are kept in the database. Per-session counts and the last show time live only in
 * this instance's fields. saveLimits fetches limit settings from the remote API and fills in
 * defaults, loadLimits prunes records from before today, and clearPromotion records a show stamped
 * with the current time.
 */
package ru.melvilor.dmbonus.data.triggercommunication

import java.util.Calendar

import ru.melvilor.dmbonus.db.dao.ShownTriggerCommunicationDao
import ru.melvilor.dmbonus.db.entity.triggercommunication.ShownTriggerCommunicationEntity
import ru.melvilor.dmbonus.domain.triggercommunication.TriggerLimitsStorage
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.model.triggercommunication.TriggerLimitSettings
import ru.melvilor.dmbonus.model.triggercommunication.api.response.LimitSettingsResponse
import ru.melvilor.dmbonus.network.ApiV2
import ru.melvilor.dmbonus.network.triggercommunication.TriggerCommunicationApi

internal class TriggerLimitsManager(
    @ApiV2 private val remoteApiV2: TriggerCommunicationApi,
    private val shownTriggerCommunicationDao: ShownTriggerCommunicationDao
) : TriggerLimitsStorage {

    /**
     * Stays zero until setLastNotificationTime is first called.
     */
    private var lastShownTime: Long = 0
    private var sessionNotifications: Int = 0
    /**
     * Session-scoped show counts keyed by promotion id; nothing here resets them, so they last as
     * long as this instance.
     */
    private val promotionShowCounts = mutableMapOf<String, Int>()

    override suspend fun clearPromotion(promotionId: String) {
        val model = ShownTriggerCommunicationEntity(
            promotionId = promotionId,
            datetime = System.currentTimeMillis()
        )
        shownTriggerCommunicationDao.insert(model)
    }

    // Removes records shown before the start of the current day
    override suspend fun loadLimits() {
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        shownTriggerCommunicationDao.deleteBefore(calendar.timeInMillis)
    }

    override suspend fun saveLimits(): TriggerLimitSettings {
        val response: LimitSettingsResponse = remoteApiV2.settings()
        // Missing response fields fall back to defaults: one promotion notification per calendar
        // day, three notifications per session, a 300000 ms (five-minute) delay, and one
        // notification per promotion per session.
        return TriggerLimitSettings(
            response.maxPromotionNotificationsPerCalendarDay ?: 1,
            response.maxNotificationsPerSession ?: 3,
            response.notificationsDelayMs ?: 300000,
            response.maxPromotionNotificationsPerSession ?: 1
        )
    }

    override suspend fun getPromotionCountPerDay(promotionId: String): Int {
        val calendarStart = Calendar.getInstance()
        calendarStart.set(Calendar.HOUR_OF_DAY, 0)
        calendarStart.set(Calendar.MINUTE, 0)
        calendarStart.set(Calendar.SECOND, 0)
        calendarStart.set(Calendar.MILLISECOND, 0)
        // The window runs from 00:00:00.000 to 23:59:59.999 of today in the default time zone, so
        // a show recorded just after midnight counts only for the new day.
        val calendarEnd = Calendar.getInstance()
        calendarEnd.set(Calendar.HOUR_OF_DAY, 23)
        calendarEnd.set(Calendar.MINUTE, 59)
        calendarEnd.set(Calendar.SECOND, 59)
        calendarEnd.set(Calendar.MILLISECOND, 999)
        return shownTriggerCommunicationDao.countByPromotion(
            calendarStart.timeInMillis,
            calendarEnd.timeInMillis,
            promotionId
        )
    }

    override fun getPromotionCountPerSession(promotionId: String): Int {
        return promotionShowCounts[promotionId].orZeroInt()
    }

    override fun getLastNotificationTime(): Long {
        return lastShownTime
    }

    override fun getSessionNotificationCount(): Int {
        return sessionNotifications
    }

    override fun setLastNotificationTime(timeMs: Long) {
        lastShownTime = timeMs
    }

    override fun incrementPromotionCount(promotionId: String) {
        // An absent key counts as 0, so the first call stores 1 and a second call stores 2.
        promotionShowCounts[promotionId] = (promotionShowCounts[promotionId] ?: 0) + 1
    }

    override fun incrementSessionNotificationCount() {
        sessionNotifications++
    }
}
