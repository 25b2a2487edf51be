/*
 * Holds the data for one bank payment option in a list, with a callback that takes a String.
 */
package ru.melvilor.dmbonus.checkout.ui.bankpaymentvariant

import com.melvilor.recycli.adapters.RecyclerItem

class BankPaymentVariantItem {
    data class State(
        val id: String = "bank_payment_variant",
        val bankName: String?,
        val logoLink: String?,
        val link: String?,
        val onBankClicked: (String) -> Unit
    ) : RecyclerItem {
        /**
         * List identity comes only from id, which defaults to one fixed string.
         */
        override fun provideId(): String = id
    }
}
