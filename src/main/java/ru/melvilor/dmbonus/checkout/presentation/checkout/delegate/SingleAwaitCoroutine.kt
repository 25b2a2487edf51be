package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate

import kotlinx.coroutines.rx3.await
import ru.melvilor.dmbonus.domain.basket.LoyaltiesLoader

/**
 * Loads the user and then the loyalty data
 */
class SingleAwaitCoroutine(
    /**
     * Checkout view model
     */
    val presenter: CheckoutViewModel
) {
    /**
     * Loyalties load only after the user Single emits; an error from either is rethrown by await.
     */
    suspend fun run() = with(
        receiver = presenter
    ) {
        basketLoyaltyCardInteractor.userRepository.getUserSelfSingle().flatMap(
            LoyaltiesLoader(basketLoyaltyCardInteractor)
        ).await()
    }
}
