/*
 * Request body for creating a bid, encoded with kotlinx.serialization, where @SerialName maps
 * camelCase properties to snake_case JSON keys.
 */
package ru.tinkoff.dolyame.sdk.internal.datasource.network.model.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only order is required; the other four fields accept null.
 */
@Serializable
internal data class CreateBidRequest(
    val order: OrderRemote,
    val mcc: String?,
    @SerialName("client_info")
    val clientInfo: ClientInfoRemote?,
    @SerialName("notification_url")
    val notificationUrl: String?,
    @SerialName("partner_id")
    val partnerId: String?
)
