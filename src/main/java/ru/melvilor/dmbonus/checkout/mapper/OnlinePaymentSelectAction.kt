/*
 * Adapts a radio item's selection callback: the state the item reports is ignored, and the online
 * payment variant and card token fixed at construction are passed to onSelect.
 */
package ru.melvilor.dmbonus.checkout.mapper

import ru.melvilor.dmbonus.model.domain.payment.PaymentVariant
import ru.melvilor.dmbonus.uikit.radioitem.RadioItem

class OnlinePaymentSelectAction(
    private val onSelect: (online: PaymentVariant.Online, cardToken: String) -> Unit,
    private val online: PaymentVariant.Online,
    private val cardToken: String,
) : (RadioItem.State) -> Unit {
    override fun invoke(radioState: RadioItem.State) {
        onSelect(online, cardToken)
    }
}
