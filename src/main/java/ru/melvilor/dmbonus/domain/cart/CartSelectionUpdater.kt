/*
 * Maps one product's selection flag onto the cart state repository: selecting calls clearProduct,
 * while deselecting calls removeFromState instead.
 */
package ru.melvilor.dmbonus.domain.cart

import ru.melvilor.dmbonus.domain.cart.base.CartUseCaseBase
import ru.melvilor.dmbonus.domain.cart.repository.CartStateRepository
import ru.melvilor.dmbonus.domain.legacy.model.goods.ProductUniqueId
import ru.melvilor.dmbonus.user.api.UserSelfRepository

class CartSelectionUpdater(
    val cartRepository: CartStateRepository,
    userRepository: UserSelfRepository,
) : CartUseCaseBase(userRepository) {

    fun setSelected(productUniq: ProductUniqueId, selected: Boolean) {
        if (selected) {
            cartRepository.clearProduct(productUniq)
            // The early return means only one of the two repository calls runs per invocation.
            return
        }
        cartRepository.removeFromState(productUniq)
    }
}
