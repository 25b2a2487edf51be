/*
 * Applies a cart model as delivery via the owner's cart state repository, with a freshly fetched
 * user token.
 */
package ru.melvilor.dmbonus.domain.cart

import ru.melvilor.dmbonus.domain.cart.model.CartKind

class CartModelSyncLambda(private val owner: CartCheckoutBaseUseCase, private val cartModel: CartKind) {
    suspend operator fun invoke(): Any? {
        val t = owner.userRepository.fetchUserToken()
        return owner.cartRepository.applyDelivery(cartModel, t)
    }
}
