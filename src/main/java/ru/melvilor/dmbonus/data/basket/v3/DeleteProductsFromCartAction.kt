/*
 * Deletes the given cart entries through the API and makes the returned cart the repository's
 * current state. Collaborators come from the owning repository, in this order: emit a change
 * event, fetch a token, send one request item per entry, map the response, then update the cart
 * state and return the mapped cart.
 */
package ru.melvilor.dmbonus.data.basket.v3

import ru.melvilor.dmbonus.domain.cart.ext.variantId
import ru.melvilor.dmbonus.domain.cart.model.CartEntriesModel
import ru.melvilor.dmbonus.domain.cart.model.CartRootModel
import ru.melvilor.dmbonus.network.carts.v3.model.request.CartDeleteProductsFromCartRequest
import ru.melvilor.dmbonus.utils.AppConfig
import ru.melvilor.dmbonus.utils.isSecondaryFlavor

internal class DeleteProductsFromCartAction(
    private val owner: BasketCartRepository,
    private val skipSource: Boolean,
    private val entries: List<CartEntriesModel>,
    private val userSegment: String?,
    private val moveToFavorites: Boolean,
) {
    suspend operator fun invoke(): CartRootModel {
        // Emitted before the request, so listeners are notified even when the call throws and the
        // state update never runs.
        owner.cartEventHolder.emitChange(false)
        val newCart = with(owner) {
            apiV4.deleteProductsFromCart(
                token = tokenRepository.fetchToken(false),
                userSegment = userSegment,
                isNeedmoveToFavorites = moveToFavorites,
                request = CartDeleteProductsFromCartRequest(
                    products = entries.map {
                        CartDeleteProductsFromCartRequest.Product(
                            // an empty parent id falls back to the variant id
                            id = it.product?.parentId?.takeIf { parentId -> parentId.isNotEmpty() } ?: it.product.variantId,
                            skuId = it.product?.skuId ?: "",
                            signs = it.signs.find { sign -> sign == AppConfig.ZooSource.ZOO.value }
                        )
                    },
                    site = if (skipSource || !buildConfigProvider.isSecondaryFlavor()) null else AppConfig.ZooSource.ZOO.value
                )
            )
        }.let { owner.cartResponseMapper.mapCart(it) }

        owner.updateCartState(newCart)
        return newCart
    }
}
