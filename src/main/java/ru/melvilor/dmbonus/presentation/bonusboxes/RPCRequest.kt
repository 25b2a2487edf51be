/*
 * Envelope that Gson reads first from each bridge message, giving the command and, for analytics,
 * its event name.
 */
package ru.melvilor.dmbonus.presentation.bonusboxes

data class RPCRequest(
    val command: String,
    val data: Data
) {
    data class Data(
        val event: String
    )
}
