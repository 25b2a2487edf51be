/*
 * Serializable order with an id, total amount and its line items.
 */
package ru.tinkoff.dolyame.sdk.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OrderRemote(
    val id: String,
    val amount: Double,
    @SerialName("prepaid_amount") val prepaidAmount: Double,
    val items: List<OrderItemRemote>
)
