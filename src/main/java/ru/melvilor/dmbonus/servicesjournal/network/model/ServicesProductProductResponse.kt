/*
 * Wraps one service product found under the JSON key "product".
 */
package ru.melvilor.dmbonus.servicesjournal.network.model

data class ServicesProductProductResponse(
    val product: ServicesProductResponse
)
