/*
 * Applies one selection flag to several cart products through the cart state repository, with one
 * call per product.
 */
package ru.melvilor.dmbonus.domain.cart

import ru.melvilor.dmbonus.domain.cart.base.CartUseCaseBase
import ru.melvilor.dmbonus.domain.cart.repository.CartStateRepository
import ru.melvilor.dmbonus.domain.legacy.model.goods.ProductUniqueId
import ru.melvilor.dmbonus.user.api.UserSelfRepository

class CartSelectionUseCase(
    private val cartRepository: CartStateRepository,
    userRepository: UserSelfRepository
) : CartUseCaseBase(userRepository) {
    fun updateSelection(productUniqs: List<ProductUniqueId>, state: Boolean) {
        productUniqs.forEach {
            // True clears the product and false removes it from the state. An empty list makes no
            // calls, and a duplicate id repeats the call.
            when (state) {
                true -> cartRepository.clearProduct(it)
                else -> cartRepository.removeFromState(it)
            }
        }
    }
}
