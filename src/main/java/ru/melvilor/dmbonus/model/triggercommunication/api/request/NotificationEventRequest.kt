/*
 * Reports notification events; any viewed, closed or transitioned timestamp left unset defaults to
 * null.
 */
package ru.melvilor.dmbonus.model.triggercommunication.api.request

data class NotificationEventRequest(
    val notificationId: String,
    val viewedAt: String? = null,
    val closedAt: String? = null,
    val transitionedAt: String? = null
)
