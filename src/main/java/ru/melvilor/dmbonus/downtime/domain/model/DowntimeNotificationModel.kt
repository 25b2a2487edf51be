/*
 * Non-null domain form of an alert, holding just what the notification shows.
 */
package ru.melvilor.dmbonus.downtime.domain.model

data class DowntimeNotificationModel(
    val id: Int,
    val title: String,
    val message: String,
    val isActive: Boolean,
)
