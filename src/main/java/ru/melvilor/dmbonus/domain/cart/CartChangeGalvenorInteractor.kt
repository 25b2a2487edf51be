package ru.melvilor.dmbonus.domain.cart

import ru.melvilor.dmbonus.domain.cart.analytics.GalvenorCartAnalytics
import ru.melvilor.dmbonus.domain.cart.base.CartUseCaseBase
import ru.melvilor.dmbonus.domain.cart.repository.CartStateRepository
import ru.melvilor.dmbonus.user.api.UserSelfRepository

/**
 * Declares no members of its own; the user repository is passed only to CartUseCaseBase.
 */
class CartChangeGalvenorInteractor(
    val cartRepository: CartStateRepository,
    val cartChangeGalvenorAnalyticsUseCase: GalvenorCartAnalytics,
    userRepository: UserSelfRepository,
) : CartUseCaseBase(userRepository)
