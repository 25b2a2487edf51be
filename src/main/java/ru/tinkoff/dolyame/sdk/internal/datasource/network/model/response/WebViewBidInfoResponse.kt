/*
 * Decodes a response whose only field is the bid stage, via kotlinx.serialization.
 */
package ru.tinkoff.dolyame.sdk.internal.datasource.network.model.response

import kotlinx.serialization.Serializable

@Serializable
internal data class WebViewBidInfoResponse(
    val stage: BidStageRemote
)
