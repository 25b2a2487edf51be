/*
 * Calls removeMiniItem on the owner's cart repository with the current user token, the product id
 * and the analytics flag, then reports the resulting entries to the owner's cart analytics and
 * returns that state.
 */
package ru.melvilor.dmbonus.domain.cart

import ru.melvilor.dmbonus.domain.cart.model.CartRootModel
import ru.melvilor.dmbonus.domain.legacy.model.goods.ProductUniqueId

class CartAddItemLambda(
    private val owner: CartChangeGalvenorInteractor,
    private val productUniq: ProductUniqueId,
    private val sendAnalytics: Boolean,
    private val notify: Boolean,
) {
    suspend operator fun invoke(): CartRootModel {
        val state = owner.cartRepository.removeMiniItem(
            owner.userRepository.fetchUserToken(),
            productUniq,
            sendAnalytics,
        )
        // Reporting runs after the repository call, so it sees the updated entries; notify is
        // passed through as the report flag.
        owner.cartChangeGalvenorAnalyticsUseCase.reportCart(state.entries, notify)
        return state
    }
}
