/*
 * Builds chooser radio items from the available payment variants and the selected one, passing
 * through display type, amount, hint and click settings. It returns a mutable ArrayList of
 * RadioItem states.
 */
package ru.melvilor.dmbonus.basket.api

import ru.melvilor.dmbonus.domain.payment.model.PaymentContent
import ru.melvilor.dmbonus.model.domain.payment.PaymentDisplayType
import ru.melvilor.dmbonus.model.domain.payment.PaymentVariant
import ru.melvilor.dmbonus.uikit.radioitem.RadioItem

interface PaymentItemsFactory {

    fun createPaymentItems(
        paymentVariants: List<PaymentVariant>,
        selectedPaymentVariant: PaymentVariant?,
        onVariantClickAction: (PaymentVariant, String) -> Unit,
        onLinkClick: ((PaymentVariant) -> Unit)?,
        displayType: PaymentDisplayType,
        paymentAmount: Double?,
        hint: String?,
        clickable: Boolean,
        highlightUnavailableOptions: Boolean,
        paymentContent: PaymentContent?
    ): ArrayList<RadioItem.State>
}
