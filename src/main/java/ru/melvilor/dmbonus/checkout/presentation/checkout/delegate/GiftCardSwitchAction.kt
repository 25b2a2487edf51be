package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate

import ru.melvilor.dmbonus.domain.legacy.model.giftcard.BasketGiftCardModel

/**
 * A gift card's switch on the checkout: applies the card with its use flag turned over, unless an
 * apply is already running (isProcessing).
 */
class GiftCardSwitchAction(
    private val delegate: GiftCardDelegate,
    private val model: BasketGiftCardModel,
) : () -> Unit {

    override fun invoke() {
        if (delegate.isProcessing) return
        delegate.isProcessing = true
        GiftCardApplyLauncher(delegate, model, model.copy(use = !model.use)).launch(delegate.getDelegateScope())
    }
}
