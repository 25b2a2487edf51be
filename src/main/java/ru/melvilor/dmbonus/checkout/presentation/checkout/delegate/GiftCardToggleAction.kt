/*
 * Flips the use flag of one gift card on checkout and starts applying the change. Any active
 * loadJob is cancelled first. Enabling a card that GiftCardValidator rejects shows a snackbar and
 * stops. Otherwise the cached payment basket is copied with the toggled card, delivery is marked
 * as loading, and GiftCardApplyLauncher runs in delegateScope with the old and the new card.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate

import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.domain.basket.GiftCardValidator
import ru.melvilor.dmbonus.domain.legacy.model.giftcard.BasketGiftCardModel
import ru.melvilor.dmbonus.model.LoadState

class GiftCardToggleAction(
    val owner: GiftCardDelegate,
    val giftCard: BasketGiftCardModel,
) : () -> Unit {
    override fun invoke() {
        with(owner) {
            if (loadJob?.isActive == true) {
                loadJob?.cancel(null)
            }
            val newGiftCard = giftCard.copy(use = !giftCard.use)
            if (newGiftCard.use && !GiftCardValidator.isGiftCardUsable(giftCard)) {
                nav.showSnackbarItem(cabinetGiftCardListItemMapper.createSnackbar(giftCard))
                return
            }
            val basket = basketCheckoutInteractor.basketCache.paymentBasket
            val newGiftCards = basket.giftCards?.map {
                when {
                    // && binds tighter than ||, so a card matches on an equal non-empty token or,
                    // independently, on an equal card number.
                    !it.token.isNullOrEmpty() && it.token == newGiftCard.token || it.cardNumber == newGiftCard.cardNumber -> newGiftCard
                    else -> it
                }
            }
            if (newGiftCards != null) {
                parent?.viewModel?.delegateHolder?.loadDelegate?.paymentBasket =
                    basket.copy(giftCards = newGiftCards)
                parent?.viewModel?.delegateHolder?.loadDelegate?.deliveryLoadState = LoadState.PROGRESS
            }
            parent?.reloadViewModel()
            // isProcessing is set between the two reloads, so the second reload reflects it.
            isProcessing = true
            parent?.reloadViewModel()
            delegateScope.launch(block = GiftCardApplyLauncher(owner, giftCard, newGiftCard, null))
        }
    }
}
