/*
 * Carries the payment bindings repository and a coroutine dispatcher as the single constructor
 * argument of ClearBindingsLambda.
 */
package ru.melvilor.dmbonus.domain.paymentbindings

import kotlinx.coroutines.CoroutineDispatcher
import ru.melvilor.dmbonus.domain.payment.paymentbindings.PaymentBindingsRepository

class ClearBindingsHolder(
    val paymentBindingsRepository: PaymentBindingsRepository,
    val ioDispatcher: CoroutineDispatcher,
)
