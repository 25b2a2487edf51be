/*
 * Loads the mini-cart model by taking the user token from the inherited getUserToken and passing
 * it to the cart repository's loadDelivery call.
 */
package ru.melvilor.dmbonus.domain.cart.mini

import ru.melvilor.dmbonus.domain.cart.base.CartUseCaseBase
import ru.melvilor.dmbonus.domain.cart.model.mini.CartMiniRootModel
import ru.melvilor.dmbonus.domain.cart.repository.CartStateRepository
import ru.melvilor.dmbonus.user.api.UserSelfRepository

class MiniCartLoadUseCase(
    val cartRepository: CartStateRepository,
    userRepository: UserSelfRepository,
) : CartUseCaseBase(userRepository) {

    suspend fun loadMiniCart(): CartMiniRootModel =
        getUserToken().run { cartRepository.loadDelivery(this) }
}
