/*
 * Defines a recycler row for the order's payment method, holding the chosen variant, card-binding
 * flag, padding and edit callback.
 */
package ru.melvilor.dmbonus.ui.orderpaymentinfo

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.utils.BasketPadding
import ru.melvilor.dmbonus.utils.DesignTokens
import ru.melvilor.dmbonus.model.domain.payment.PaymentVariant

class OrderPaymentInfoItem {
    interface View {
        fun bindState(state: State)
    }

    data class State(
        val id: String,
        val paymentVariant: PaymentVariant?,
        val isBankCardBindingEnabled: Boolean,
        val padding: BasketPadding = DesignTokens.defaultPadding,
        val paymentEdit: () -> Unit,
    ) : RecyclerItem {
        /**
         * The row's identity for recycling comes only from id, not from its payment fields.
         */
        override fun provideId(): String = id
    }
}
