/*
 * Removes a payment binding by token through the repository on the IO dispatcher.
 */
package ru.melvilor.dmbonus.domain.paymentbindings

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.domain.payment.paymentbindings.PaymentBindingsRepository

class RemoveBindingUseCase(
    val paymentBindingsRepository: PaymentBindingsRepository,
    val ioDispatcher: CoroutineDispatcher
) {

    /**
     * Suspends until removal completes; repository exceptions reach the caller.
     */
    suspend operator fun invoke(token: String) = withContext(ioDispatcher) {
        paymentBindingsRepository.removeBinding(token)
    }
}
