/*
 * Sets one product's quantity through the interactor's cart repository and returns the updated
 * cart.
 */
package ru.melvilor.dmbonus.domain.cart

import ru.melvilor.dmbonus.domain.cart.model.CartRootModel
import ru.melvilor.dmbonus.domain.legacy.model.goods.ProductUniqueId

class CartProductLambda(private val useCase: CartCheckoutInteractor, private val productId: ProductUniqueId, private val newQuantity: Int) {

    suspend operator fun invoke(): CartRootModel {
        val cartRepository = useCase.cartRepository
        // The token is fetched anew on each call, not stored here.
        val userToken = useCase.userRepository.fetchUserToken()
        return cartRepository.updateQuantity(productId, newQuantity, userToken)
    }
}
