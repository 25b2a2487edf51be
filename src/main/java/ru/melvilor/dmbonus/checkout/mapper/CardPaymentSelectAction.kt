/*
 * Adapts a radio item's selection callback: the state the item reports is ignored, and the card
 * and card token fixed at construction are passed to onSelect.
 */
package ru.melvilor.dmbonus.checkout.mapper

import ru.melvilor.dmbonus.model.domain.payment.PaymentVariant
import ru.melvilor.dmbonus.uikit.radioitem.RadioItem

class CardPaymentSelectAction(
    private val onSelect: (card: PaymentVariant.Online.Card, cardToken: String) -> Unit,
    private val card: PaymentVariant.Online.Card,
    private val cardToken: String,
) : (RadioItem.State) -> Unit {
    override fun invoke(radioState: RadioItem.State) {
        onSelect(card, cardToken)
    }
}
