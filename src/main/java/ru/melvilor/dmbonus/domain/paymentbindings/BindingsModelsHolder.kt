/*
 * Groups the payment bindings repository and a coroutine dispatcher into the one object that
 * BindingsModelsLambda takes in its constructor.
 */
package ru.melvilor.dmbonus.domain.paymentbindings

import kotlinx.coroutines.CoroutineDispatcher
import ru.melvilor.dmbonus.domain.payment.paymentbindings.PaymentBindingsRepository

class BindingsModelsHolder(
    val paymentBindingsRepository: PaymentBindingsRepository,
    val ioDispatcher: CoroutineDispatcher,
)
