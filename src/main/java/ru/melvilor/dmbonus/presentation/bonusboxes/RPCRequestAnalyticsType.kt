/*
 * Command envelope for an analytics event whose only parameter is a string type.
 */
package ru.melvilor.dmbonus.presentation.bonusboxes

data class RPCRequestAnalyticsType(
    val command: String,
    val data: Data
) {
    data class Data(
        val event: String,
        val params: Params
    )

    data class Params(
        val type: String
    )
}
