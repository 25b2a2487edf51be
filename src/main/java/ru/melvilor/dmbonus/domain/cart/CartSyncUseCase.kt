/*
 * Removes the given entries through the cart state repository, then reports the returned cart's
 * entries to analytics.
 */
package ru.melvilor.dmbonus.domain.cart

import ru.melvilor.dmbonus.domain.cart.analytics.GalvenorCartAnalytics
import ru.melvilor.dmbonus.domain.cart.base.CartUseCaseBase
import ru.melvilor.dmbonus.domain.cart.model.CartEntriesModel
import ru.melvilor.dmbonus.domain.cart.model.CartRootModel
import ru.melvilor.dmbonus.domain.cart.repository.CartStateRepository
import ru.melvilor.dmbonus.user.api.UserSelfRepository

class CartSyncUseCase constructor(
    private val cartRepository: CartStateRepository,
    private val cartChangeGalvenorAnalyticsUseCase: GalvenorCartAnalytics,
    userRepository: UserSelfRepository,
) : CartUseCaseBase(userRepository) {

    suspend fun syncCart(
        regularCheckout: List<CartEntriesModel>,
        giftCardCheckout: Boolean,
        firstTime: Boolean,
        saveInHistory: Boolean,
    ): CartRootModel {
        val userToken = userRepository.fetchUserToken()

        // Both flags are forwarded unchanged; the cart returned here, not the input list, is what
        // gets reported and returned.
        val responseCart =
            cartRepository.deleteProducts(regularCheckout, saveInHistory, giftCardCheckout, userToken)
        // Runs only after deleteProducts returns, so a failing delete reports nothing; firstTime
        // goes straight to analytics.
        cartChangeGalvenorAnalyticsUseCase.reportCart(responseCart.entries, firstTime)
        return responseCart
    }
}
