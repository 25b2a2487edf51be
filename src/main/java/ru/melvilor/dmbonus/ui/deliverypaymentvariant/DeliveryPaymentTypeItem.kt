/*
 * Describes one payment option row: its payment type, whether it is available, optional promo
 * text, and two callbacks, one for the whole row and one for changing the bound card.
 */
package ru.melvilor.dmbonus.ui.deliverypaymentvariant

import com.melvilor.recycli.adapters.RecyclerItem

class DeliveryPaymentTypeItem private constructor() {

    interface View {
        fun bindState(state: State)
    }

    data class State(
        val paymentUiType: PaymentUiType,
        val available: Boolean = true,
        val promoDescription: String? = null,
        val clickAction: (State) -> Unit,
        val clickChangeCard: (bindingId: String?) -> Unit,
        val isPayOnlyBankCard: Boolean
    ) : RecyclerItem {
        /**
         * The id is the simple class name of the payment type, so two states with the same
         * PaymentUiType subclass share an id.
         */
        override fun provideId(): String = paymentUiType::class.simpleName.orEmpty()
    }
}
