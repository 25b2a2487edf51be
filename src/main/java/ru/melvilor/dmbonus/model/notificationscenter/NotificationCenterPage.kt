/*
 * Pairs each notification-center page with a fixed string id.
 */
package ru.melvilor.dmbonus.model.notificationscenter

enum class NotificationCenterPage(
    val id: String,
) {
    FEEDBACK("feedback"),
    NOTIFICATIONS("notifications");
}
