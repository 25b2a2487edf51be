/*
 * Holds a product notification's email, product, region and site, nested under item.
 */
package ru.melvilor.dmbonus.network.users.model.productnotification.request

data class ProductNotificationRequest(
    val item: Body
) {
    data class Body(
        val id: String = "",
        val email: String,
        val product_id: String,
        val region: String,
        val site: String,
    )
}
