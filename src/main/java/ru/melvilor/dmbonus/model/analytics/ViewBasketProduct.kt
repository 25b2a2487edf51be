/*
 * Immutable value describing one basket product by id, quantity, brand, categories and postponed
 * flag.
 */
package ru.melvilor.dmbonus.model.analytics

data class ViewBasketProduct(
        val productId: String,
        val quantity: Int,
        val brandId: String,
        val categoriesIds: List<String>,
        val postponed: Boolean
)
