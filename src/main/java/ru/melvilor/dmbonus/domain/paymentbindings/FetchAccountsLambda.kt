/*
 * Suspends on the repository's account fetch and passes the payment data model it yields straight
 * back to the caller.
 */
package ru.melvilor.dmbonus.domain.paymentbindings

import ru.melvilor.dmbonus.model.payment.SberPayPaymentDataModel

class FetchAccountsLambda(private val holder: FetchAccountsHolder) {
    suspend fun invoke(): SberPayPaymentDataModel =
        holder.paymentBindingsRepository.fetchAccounts()
}
