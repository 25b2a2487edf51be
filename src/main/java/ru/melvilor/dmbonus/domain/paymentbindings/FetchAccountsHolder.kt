/*
 * Carries the payment bindings repository and a coroutine dispatcher as the single constructor
 * argument of FetchAccountsLambda.
 */
package ru.melvilor.dmbonus.domain.paymentbindings

import kotlinx.coroutines.CoroutineDispatcher
import ru.melvilor.dmbonus.domain.payment.paymentbindings.PaymentBindingsRepository

class FetchAccountsHolder(
    val paymentBindingsRepository: PaymentBindingsRepository,
    val ioDispatcher: CoroutineDispatcher
)
