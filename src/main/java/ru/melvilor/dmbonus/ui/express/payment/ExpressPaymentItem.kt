/*
 * Defines an express payment row's view contract and its state. The state doubles as a recycler
 * item whose id is the card number, with default margins of 8, 4, 8 and 4.
 */
package ru.melvilor.dmbonus.ui.express.payment

import com.melvilor.recycli.adapters.RecyclerItem

import ru.melvilor.dmbonus.model.domain.bankcard.BankType

import ru.melvilor.dmbonus.utils.BasketPadding

class ExpressPaymentItem {
    interface View {
        fun bindState(state: State)
    }

    class State(
        val cardNumber: String,
        val bankType: BankType,
        val margins: BasketPadding = BasketPadding(8f, 4f, 8f, 4f),
        val onChangeClick: () -> Unit
    ) : RecyclerItem {
        override fun provideId(): String {
            return cardNumber
        }
    }
}
