/*
 * Turns a select item click into an internal id choice. The clicked state is ignored; each click
 * derives the key from the captured paymentOption via toInternalId and passes it to onSelect.
 */
package ru.melvilor.dmbonus.checkout.mapper

import ru.melvilor.dmbonus.checkout.presentation.checkout.delegate.CheckoutDeliveryDelegate.OnInternalIdSelected
import ru.melvilor.dmbonus.domain.payment.basket.GroupDeliveryModel
import ru.melvilor.dmbonus.uikit.select.SelectItem

public class PaymentInternalIdPickAction(
    private val onSelect: OnInternalIdSelected,
    private val paymentOption: GroupDeliveryModel
) : (SelectItem.State) -> Unit {
    override fun invoke(p1: SelectItem.State) {
        val key = paymentOption.toInternalId()
        onSelect.invoke(key)
    }
}
