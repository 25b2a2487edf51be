/*
 * Bundles a cart state repository and a cart analytics object into a use case that delegates all
 * its work to CartStepLambda.
 */
package ru.melvilor.dmbonus.domain.cart

import ru.melvilor.dmbonus.domain.cart.analytics.GalvenorCartAnalytics
import ru.melvilor.dmbonus.domain.cart.base.CartUseCaseBase
import ru.melvilor.dmbonus.domain.cart.model.CartRootModel
import ru.melvilor.dmbonus.domain.cart.repository.CartStateRepository
import ru.melvilor.dmbonus.user.api.UserSelfRepository

/**
 * Reloads the cart with the postponed goods through CartStepLambda.
 */
class CartGalvenorAnalyticsUseCase(
    val cartRepository: CartStateRepository,
    val cartChangeGalvenorAnalyticsUseCase: GalvenorCartAnalytics,
    userRepository: UserSelfRepository,
) : CartUseCaseBase(userRepository) {
    /**
     * Each call builds a new CartStepLambda from this instance and both flags, runs it at once and
     * returns its result.
     */
    suspend operator fun invoke(shouldUpdatePrices: Boolean, isOneTnpGalvenorFlag: Boolean): CartRootModel =
        CartStepLambda(this, shouldUpdatePrices, isOneTnpGalvenorFlag)()
}
