package ru.tinkoff.dolyame.sdk.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Модель запроса для заполнения бида.
 */
@Serializable
internal data class FillBidRequest(
    @SerialName("id") val bidId: String,
    val actions: List<BidActionRemote>?,
    val values: BidValuesRemote? = null,
)
