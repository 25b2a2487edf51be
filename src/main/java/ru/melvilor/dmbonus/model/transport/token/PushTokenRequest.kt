package ru.melvilor.dmbonus.model.transport.token

/**
 * Equality compares only token and os, since type is body-declared.
 */
data class PushTokenRequest(
    val token: String,
    val os: String
) {
    // Push service type, always FCM; not part of equals/hashCode/toString
    val type = "fcm"
}
