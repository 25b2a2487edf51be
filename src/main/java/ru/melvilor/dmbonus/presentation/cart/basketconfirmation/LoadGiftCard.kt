/*
 * Applies a gift card to the basket on the IO dispatcher, then reloads the basket for the
 * gift-card reason whether the request succeeded or failed, adding an error toast when it failed.
 */
package ru.melvilor.dmbonus.presentation.cart.basketconfirmation

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.model.giftcard.BasketGiftCard
import ru.melvilor.dmbonus.ui.R

internal suspend fun loadGiftCard(model: BasketConfirmationViewModel, basketGiftCard: BasketGiftCard) {
    runCatching {
        withContext(Dispatchers.IO) {
            model.basketRepository.applyGiftCard(basketGiftCard)
        }
    }
        .onFailure {
            // Cancellation is rethrown so a cancelled coroutine stops here instead of reloading
            // and showing an error.
            if (it is CancellationException) throw it
            it.message
            model.reloadBasket(BasketConfirmationViewModel.UpdateReason.GiftCard)
            model.nav.showToast(model.app.getString(R.string.general_toast_error), true)
        }
        .onSuccess {
            model.reloadBasket(BasketConfirmationViewModel.UpdateReason.GiftCard)
        }
}
