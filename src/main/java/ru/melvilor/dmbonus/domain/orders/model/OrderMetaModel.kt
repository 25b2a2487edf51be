/*
 * Paging metadata for an order list; every field is nullable and defaults to null.
 */
package ru.melvilor.dmbonus.domain.orders.model

data class OrderMetaModel(
    val total: Int? = null,
    val offset: Int? = null,
    val limit: Int? = null,
    val onlineOffsetId: String? = null,
    val offlineOffsetId: String? = null
)
