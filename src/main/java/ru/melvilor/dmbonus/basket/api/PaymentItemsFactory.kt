package ru.melvilor.dmbonus.basket.api

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.domain.payment.model.PaymentContent
import ru.melvilor.dmbonus.model.domain.payment.PaymentDisplayType
import ru.melvilor.dmbonus.model.domain.payment.PaymentVariant

interface PaymentItemsFactory {

    /**
     * Returns a mutable list of recycler items. displayType decides which variants appear, and
     * amount feeds the one-amount payment button when that action is given.
     */
    fun createPaymentItems(
        paymentVariants: List<PaymentContent.PaymentVariant>,
        currentVariant: PaymentVariant?,
        onItemSelected: (PaymentVariant, PaymentContent.PaymentVariant?) -> Unit,
        oneAmountPaymentButtonOnClickAction: ((PaymentVariant) -> Unit)?,
        displayType: PaymentDisplayType,
        amount: Double?,
        promotionTag: String? = null,
        isMainVisible: Boolean = true,
        forceShowSeparator: Boolean = false,
        paymentContent: PaymentContent?,
    ): ArrayList<RecyclerItem>
}
