/*
 * Result of the delete-products dialog, with a move-to-favorites flag.
 */
package ru.melvilor.dmbonus.cartdeleteproducts.api.model

data class CartDeleteProductsDialogResult(
    val productIds: List<String>,
    val skuIds: List<String>,
    val isNeedMoveToFavorites: Boolean
)
