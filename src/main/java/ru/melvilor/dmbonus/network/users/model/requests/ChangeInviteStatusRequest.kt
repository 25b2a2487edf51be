/*
 * Body that sends a new invite status as a single string field.
 */
package ru.melvilor.dmbonus.network.users.model.requests

data class ChangeInviteStatusRequest(
    val status: String
)
