package ru.melvilor.dmbonus.data.basket.v3

import ru.melvilor.dmbonus.domain.cart.ext.variantIdOf
import ru.melvilor.dmbonus.domain.cart.model.CartEntriesModel
import ru.melvilor.dmbonus.domain.cart.model.CartRootModel
import ru.melvilor.dmbonus.network.carts.v3.model.request.CartDeleteProductsFromCartRequest
import ru.melvilor.dmbonus.utils.AppConfig

internal class DeleteProductsFromCartAction(
    private val owner: BasketCartRepository,
    private val skipSource: Boolean,
    private val entries: List<CartEntriesModel>,
    private val cartKey: String,
    private val silent: Boolean,
) {
    suspend operator fun invoke(): CartRootModel {
        // Emitted before the network call, so it happens even when the request then fails.
        owner.cartEventHolder.emitChange(false)
        val newCart = with(owner) {
            cartsV4Api.deleteProductsFromCart(
                token = tokenRepository.fetchToken(false),
                cartKey = cartKey,
                isSilentRequest = silent,
                request = CartDeleteProductsFromCartRequest(
                    products = entries.map {
                        CartDeleteProductsFromCartRequest.Product(
                            // an empty parent id falls back to the variant id
                            productId = it.product?.parentId?.takeIf { parentId -> parentId.isNotEmpty() } ?: it.product.variantIdOf(),
                            skuId = it.product?.skuId ?: "",
                            sign = it.signs?.find { sign -> sign == AppConfig.ZooSource.ZOO.value }
                        )
                    },
                    source = if (skipSource) null else buildConfigProvider.zooSource
                )
            )
        }.let { owner.cartResponseMapper.map(it) }

        // Cart state changes only after the response has been mapped successfully.
        owner.updateCartState(newCart)
        return newCart
    }
}
