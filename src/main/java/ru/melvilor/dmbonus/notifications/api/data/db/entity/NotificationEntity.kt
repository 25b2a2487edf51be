/*
 * Flat storage row for one notification, with time as a Long and filter as plain text.
 */
package ru.melvilor.dmbonus.notifications.api.data.db.entity

data class NotificationEntity(
    val uniqueKey: String,
    val uniqueCode: Int?,
    val time: Long,
    val kind: String,
    val filter: String,
    val title: String,
    val body: String,
    val deepLink: String,
    val isViewed: Boolean,
    val copyText: String?
)
