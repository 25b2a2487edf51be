/*
 * Models a create-bid request body that kotlinx.serialization encodes, nesting order, client and
 * value models.
 */
package ru.tinkoff.dolyame.sdk.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No defaults: callers pass every field, even nulls.
 */
@Serializable
data class CreateBidRequest(
    val order: OrderRemote,
    val mcc: String?,
    @SerialName("client_info")
    val clientInfo: ClientInfoRemote?,
    @SerialName("notification_url")
    val notificationUrl: String?,
    val values: CreateBidValuesRemote?,
)
