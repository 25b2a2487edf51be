/*
 * Declares the suspending operations on payment bindings. The binding use cases call these on an
 * IO dispatcher, and PollBindStatusUseCase polls fetchBindStatus.
 */
package ru.melvilor.dmbonus.domain.payment.paymentbindings

import ru.melvilor.dmbonus.domain.payment.model.BindQuickPayStatus
import ru.melvilor.dmbonus.model.payment.PaymentBindingsModel
import ru.melvilor.dmbonus.model.payment.SberPayPaymentDataModel

interface PaymentBindingsRepository {

    suspend fun fetchAccounts(): SberPayPaymentDataModel

    suspend fun addBinding(subscriptionToken: String, memberId: String)

    suspend fun fetchBindings(): String

    suspend fun removeBinding(token: String)

    suspend fun refreshBindings(): PaymentBindingsModel

    /**
     * PollBindStatusUseCase treats a null result as still awaiting and keeps polling.
     */
    suspend fun fetchBindStatus(): BindQuickPayStatus?

    suspend fun clearAllBindings(): String
}
