/*
 * Immutable record of one product notification: id, email, product id, region and site.
 */
package ru.melvilor.dmbonus.domain.model

data class ProductNotificationModel(
    val id: String,
    val email: String,
    val productId: String,
    val region: String,
    val site: String,
)
