/*
 * Same command and event shape as the type request, but the single event parameter is an integer
 * value.
 */
package ru.melvilor.dmbonus.presentation.bonusboxes

data class RPCRequestAnalyticsValue(
    val command: String,
    val data: Data
) {
    data class Data(
        val event: String,
        val params: Params
    )

    data class Params(
        val value: Int
    )
}
