/*
 * Wraps the notification DAO; loading returns only the filter string of each grouped-by-filter
 * row.
 */
package ru.melvilor.dmbonus.notifications.data.db.source

import ru.melvilor.dmbonus.notifications.api.data.db.dao.NotificationDao

class NotificationDbSource(
    val source: NotificationDao
) {

    suspend fun loadNotifications(): List<String> = source.selectGroupedByFilter().map { it.filter }

}
