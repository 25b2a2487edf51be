/*
 * Declares suspending operations to list payment bindings, remove a quick-pay binding or card,
 * fetch binding URLs and read quick-pay binding status.
 */
package ru.melvilor.dmbonus.domain.usersapi.paymentbindings

import ru.melvilor.dmbonus.domain.usersapi.paymentbindings.model.BindQuickPayStatus
import ru.melvilor.dmbonus.domain.usersapi.paymentbindings.model.PaymentBindingsModel

interface PaymentBindingsRepository {

    suspend fun getPaymentBindings(): PaymentBindingsModel

    /**
     * Takes both identifiers stored on a QuickPayAccountModel.
     */
    suspend fun deleteBoundQuickPay(subscriptionToken: String, memberId: String)

    suspend fun deleteBankCard(bindingId: String)

    suspend fun getBindBankCardUrl(): String

    suspend fun getBindQuickPayUrl(): String

    suspend fun getBindQuickPayStatus(): BindQuickPayStatus
}
