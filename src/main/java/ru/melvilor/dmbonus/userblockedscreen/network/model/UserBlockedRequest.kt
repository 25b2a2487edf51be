/*
 * Request body for the unban call: email, phone and device identifier.
 */
package ru.melvilor.dmbonus.userblockedscreen.network.model

data class UserBlockedRequest(
    val email: String,
    val phone: String,
    val deviceID: String
)
