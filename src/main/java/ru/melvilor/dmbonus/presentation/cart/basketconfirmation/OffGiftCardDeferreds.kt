/*
 * Waits for all given deferred jobs and reloads the basket for the gift-card reason only when none
 * of them throws.
 */
package ru.melvilor.dmbonus.presentation.cart.basketconfirmation

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.awaitAll

internal suspend fun offGiftCardDeferreds(deferreds: List<Deferred<Unit>>, model: BasketConfirmationViewModel) {
    runCatching { deferreds.awaitAll() }
        .onSuccess {
            model.reloadBasket(BasketConfirmationViewModel.UpdateReason.GiftCard)
        }
}
