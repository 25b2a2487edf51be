package ru.melvilor.dmbonus.analytics.galvenor.model

/**
 * The id of a product or SKU in Galvenor's product data.
 */
data class IdsInfo(val id: String)
