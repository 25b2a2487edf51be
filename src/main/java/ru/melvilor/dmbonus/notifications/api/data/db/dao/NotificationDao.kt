package ru.melvilor.dmbonus.notifications.api.data.db.dao

import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.notifications.api.data.db.entity.NotificationEntity

/**
 * Access to the notifications table. Every call is a suspend call except the unviewed count, which
 * returns an observable result.
 */
interface NotificationDao {

    /**
     * The insert uses INSERT OR REPLACE, so a row that conflicts on a unique constraint is
     * replaced instead of failing.
     */
    suspend fun insertNotification(notification: NotificationEntity): Long

    /**
     * Each entity is matched to its row by unique_key.
     */
    suspend fun updateNotifications(notifications: ArrayList<NotificationEntity>): Int

    // SELECT * FROM notifications ORDER BY time DESC LIMIT :limit
    suspend fun selectLatest(limit: Int): List<NotificationEntity>

    // SELECT * FROM notifications WHERE `filter` IN (:filters) ORDER BY time DESC LIMIT :limit
    suspend fun selectByFilters(limit: Int, filters: ArrayList<String>): List<NotificationEntity>

    // SELECT * FROM notifications GROUP BY `filter`
    suspend fun selectGroupedByFilter(): List<NotificationEntity>

    // UPDATE notifications SET is_viewed = 1
    suspend fun markAllViewed(): Int

    // UPDATE notifications SET is_viewed = 0
    suspend fun markAllUnviewed(): Int

    // DELETE FROM notifications
    suspend fun deleteAll(): Int

    // SELECT COUNT(*) FROM notifications WHERE is_viewed = 0
    fun observeNotifications(): Flow<Int>
}
