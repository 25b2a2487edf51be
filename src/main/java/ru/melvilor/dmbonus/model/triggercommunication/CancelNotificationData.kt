/*
 * Pairs a cancellation token with a reason, both required non-null strings.
 */
package ru.melvilor.dmbonus.model.triggercommunication

data class CancelNotificationData(
    val cancellationToken: String,
    val reason: String
)
