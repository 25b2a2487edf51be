package ru.melvilor.dmbonus.cartdeleteproducts.api.model

/**
 * Products (sku ids) to take out of the cart, and whether they go to favorites.
 */
class DeleteProductsRequest(
    val productIds: List<String>,
    val moveToFavorites: Boolean,
)
