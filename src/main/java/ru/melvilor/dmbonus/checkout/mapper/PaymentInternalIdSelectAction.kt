/*
 * Follows the same click-to-selection path as PaymentInternalIdPickAction, with default public
 * visibility. It ignores the clicked SelectItem state and on each call passes
 * paymentOption.toInternalId() to onSelect.
 */
package ru.melvilor.dmbonus.checkout.mapper

import ru.melvilor.dmbonus.checkout.presentation.checkout.delegate.CheckoutDeliveryDelegate.OnInternalIdSelected
import ru.melvilor.dmbonus.domain.payment.basket.GroupDeliveryModel
import ru.melvilor.dmbonus.uikit.select.SelectItem

class PaymentInternalIdSelectAction(
    private val onSelect: OnInternalIdSelected,
    private val paymentOption: GroupDeliveryModel
) : (SelectItem.State) -> Unit {
    override fun invoke(p1: SelectItem.State) {
        val key = paymentOption.toInternalId()
        onSelect.invoke(key)
    }
}
