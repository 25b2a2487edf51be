/*
 * One serializable order line with name, quantity, Double price and optional sku.
 */
package ru.tinkoff.dolyame.sdk.internal.datasource.network.model.request

import kotlinx.serialization.Serializable

@Serializable
internal data class OrderItemRemote(
    val name: String,
    val quantity: Int,
    val price: Double,
    val sku: String?
)
