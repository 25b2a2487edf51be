package ru.melvilor.dmbonus.domain.cart

import ru.melvilor.dmbonus.domain.cart.analytics.GalvenorCartAnalytics
import ru.melvilor.dmbonus.domain.cart.base.CartUseCaseBase
import ru.melvilor.dmbonus.domain.cart.repository.CartStateRepository
import ru.melvilor.dmbonus.user.api.UserSelfRepository

/**
 * Holds the cart repository and analytics dependencies but declares no methods of its own.
 */
class CartGalvenorAnalyticsUseCase(
    val cartRepository: CartStateRepository,
    val cartChangeGalvenorAnalyticsUseCase: GalvenorCartAnalytics,
    userRepository: UserSelfRepository,
) : CartUseCaseBase(userRepository) {
}
