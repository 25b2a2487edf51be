package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate

import androidx.lifecycle.Observer
import ru.melvilor.dmbonus.checkout.model.CheckoutErrorState

/**
 * The checkout's "GIFT_CARD_UPDATE_ADAPTER" listener: a gift card added on the gift card screen
 * requests the checkout again, as applying a card does (ValidationError).
 */
class GiftCardDelegateCallback(private val delegate: GiftCardDelegate) : Observer<Any> {

    override fun onChanged(value: Any) {
        delegate.parent?.handleAction(CheckoutErrorState.ValidationError)
    }
}
