package ru.melvilor.dmbonus.domain.cartCheckout

import ru.melvilor.dmbonus.domain.cart.base.CartUseCaseBase
import ru.melvilor.dmbonus.domain.cart.repository.CartRepository
import ru.melvilor.dmbonus.user.api.UserSelfRepository

/**
 * Adds no members; it exposes the repository on top of the base use case.
 */
class CheckoutInteractor(
    val cartCheckoutRepository: CartRepository,
    userRepository: UserSelfRepository,
) : CartUseCaseBase(
    userRepository = userRepository,
)
