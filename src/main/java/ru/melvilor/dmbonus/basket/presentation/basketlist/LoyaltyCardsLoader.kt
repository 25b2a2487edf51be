/*
 * Awaits the Rx loyalty-card request for the basket and maps any failure to null, except
 * UnauthorizedError, which propagates.
 */
package ru.melvilor.dmbonus.basket.presentation.basketlist

import kotlinx.coroutines.rx3.await
import ru.melvilor.dmbonus.UnauthorizedError
import ru.melvilor.dmbonus.model.loyalty.BasketLoyaltyCardsModel

internal class LoyaltyCardsLoader(private val viewModel: BasketListViewModel) {
    suspend fun load(): BasketLoyaltyCardsModel? = try {
        viewModel.loyaltyCardInteractor.getBasketLoyaltyCards().await()
    } catch (e: Exception) {
        when (e) {
            is UnauthorizedError -> throw e
            else -> null
        }
    }
}
