/*
 * Loads one cart's mini cart as a suspend lambda: fetches a token, requests the cart by its fixed
 * id, maps the response, stores it through the repository and returns it.
 */
package ru.melvilor.dmbonus.data.basket.v3

import kotlinx.coroutines.CoroutineScope
import ru.melvilor.dmbonus.domain.cart.model.mini.CartMiniRootModel

internal class CartMiniLoadLambda(
    private val repository: BasketCartRepository,
    private val cartId: String,
) : suspend CoroutineScope.() -> CartMiniRootModel {

    override suspend fun invoke(scope: CoroutineScope): CartMiniRootModel {
        val response = repository.miniCartsApi.getCartMini(
            token = repository.fetchToken(),
            cartId = cartId,
        )
        // The caller receives the same mapped model that was saved.
        return repository.cartMiniResponseMapper.map(response).also {
            repository.saveMiniCart(it)
        }
    }
}
