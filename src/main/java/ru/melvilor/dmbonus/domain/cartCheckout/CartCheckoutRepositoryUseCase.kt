/*
 * Exposes one CartRepository as a read-only property and hands the UserSelfRepository only to the
 * CartUseCaseBase constructor.
 */
package ru.melvilor.dmbonus.domain.cartCheckout

import ru.melvilor.dmbonus.domain.cart.base.CartUseCaseBase
import ru.melvilor.dmbonus.domain.cart.repository.CartRepository
import ru.melvilor.dmbonus.user.api.UserSelfRepository

class CartCheckoutRepositoryUseCase(
    val cartCheckoutRepository: CartRepository,
    userRepository: UserSelfRepository
): CartUseCaseBase(userRepository)
