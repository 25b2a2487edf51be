/*
 * Exposes both cart repositories as public fields beside the base user repository, so that
 * CartModelSyncLambda can call through them.
 */
package ru.melvilor.dmbonus.domain.cart

import ru.melvilor.dmbonus.domain.cart.base.CartUseCaseBase
import ru.melvilor.dmbonus.domain.cart.repository.CartRepository
import ru.melvilor.dmbonus.domain.cart.repository.CartStateRepository
import ru.melvilor.dmbonus.user.api.UserSelfRepository

class CartCheckoutBaseUseCase(
    val cartRepository: CartStateRepository,
    val cartCheckoutRepository: CartRepository,
    userRepository: UserSelfRepository
) : CartUseCaseBase(userRepository){

}
