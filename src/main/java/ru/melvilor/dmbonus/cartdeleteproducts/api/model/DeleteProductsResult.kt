package ru.melvilor.dmbonus.cartdeleteproducts.api.model

/**
 * The delete-products sheet's answer, sent under CART_DELETE_PRODUCTS_BOTTOM_SHEET_KEY: the
 * product (sku) ids it was opened with and whether the user chose to delete them or to keep them
 * in favorites.
 */
class DeleteProductsResult(
    val productIds: List<String>,
    val otherProductIds: List<String>,
    val deleteProductsFlag: Boolean,
) {
    /** The products to take out of the cart. */
    val products: List<String> get() = productIds

    /** Keeping the products moves them to favorites. */
    val isFavorites: Boolean get() = !deleteProductsFlag

    /** Favorites need a signed-in user, so a guest who keeps the products is asked to sign in. */
    val showUnauthorizedPrompt: Boolean get() = isFavorites

    /** The sheet itself was the confirmation. */
    val skipConfirmationDialog: Boolean get() = true
}
